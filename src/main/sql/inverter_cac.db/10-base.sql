-- inverter_cac.db, base tables (settings/sync side, issue 5). Columns as NetWorkActivity, the settings
-- screens and MainActivity read and write them. All tables use CREATE TABLE IF NOT EXISTS so that the
-- other inverter SQL files may declare the same tables with the same schema.
PRAGMA user_version = 1;

CREATE TABLE IF NOT EXISTS string_info (code TEXT, name TEXT, value TEXT);
CREATE TABLE IF NOT EXISTS language_info (code TEXT, name TEXT);
CREATE TABLE IF NOT EXISTS nation_info (code TEXT, name TEXT, flag TEXT, money TEXT, temp_out TEXT,
  temp_set TEXT, btp TEXT, max TEXT, nation_temperature TEXT, nation_length TEXT, nation_data_version TEXT,
  nation_product_version_rac TEXT, nation_product_version_cac TEXT, nation_product_file TEXT,
  nation_weather_version TEXT, nation_weather_file TEXT, region_count TEXT);
CREATE TABLE IF NOT EXISTS city_info (code TEXT, name TEXT, nation_code TEXT, electronic_rate TEXT,
  region_industry_electric_charge TEXT, seq INTEGER);
