-- inverter_cac.db: the two nations the payback screens' data (20-products.sql, 30-weather.sql) belong
-- to, for a first start that has not synced yet. nation_info/city_info are the settings side's
-- (10-base.sql): a row is added only where that file gave none for the nation. AU as the data
-- server stand-in serves it (metric: C, M); PR is the feet nation (F, FT) of the room-size input in
-- feet (BtuInputFitActivity), listed under Central & South America and among the nations whose
-- Single Package capacities read in RT. city_info.seq k is the weather column value_k.
CREATE TABLE IF NOT EXISTS nation_info (code TEXT, name TEXT, flag TEXT, money TEXT, temp_out TEXT,
  temp_set TEXT, btp TEXT, max TEXT, nation_temperature TEXT, nation_length TEXT, nation_data_version TEXT,
  nation_product_version_rac TEXT, nation_product_version_cac TEXT, nation_product_file TEXT,
  nation_weather_version TEXT, nation_weather_file TEXT, region_count TEXT);
CREATE TABLE IF NOT EXISTS city_info (code TEXT, name TEXT, nation_code TEXT, electronic_rate TEXT,
  region_industry_electric_charge TEXT, seq INTEGER);

INSERT INTO nation_info (code, name, flag, money, temp_out, temp_set, btp, max, nation_temperature,
  nation_length, nation_data_version, nation_product_version_rac, nation_product_version_cac,
  nation_product_file, nation_weather_version, nation_weather_file, region_count)
SELECT column1, column2, column3, column4, column5, column6, column7, column8, column9, column10,
  '1', '1', '1', '', '1', '', column11 FROM (VALUES
  ('AU', 'Australia', 'au_flag', 'AUD', '35', '27', '16', '80', 'C', 'M', '3'),
  ('PR', 'Puerto Rico', 'pr_flag', 'USD', '33', '27', '16', '80', 'F', 'FT', '3'))
WHERE NOT EXISTS (SELECT 1 FROM nation_info n WHERE n.code = column1);

INSERT INTO city_info (code, name, nation_code, electronic_rate, region_industry_electric_charge, seq)
SELECT column1, column2, column3, column4, column5, column6 FROM (VALUES
  ('AU01', 'Sydney', 'AU', '0.30', '0.24', 1),
  ('AU02', 'Melbourne', 'AU', '0.28', '0.22', 2),
  ('AU03', 'Brisbane', 'AU', '0.27', '0.21', 3),
  ('PR01', 'San Juan', 'PR', '0.25', '0.22', 1),
  ('PR02', 'Ponce', 'PR', '0.24', '0.21', 2),
  ('PR03', 'Caguas', 'PR', '0.23', '0.20', 3))
WHERE NOT EXISTS (SELECT 1 FROM city_info c WHERE c.nation_code = column3);
