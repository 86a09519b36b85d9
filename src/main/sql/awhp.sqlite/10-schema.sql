-- assets/awhp.sqlite of the AWHP module: tables read by awhp/sqlite/AwhpDBManager.
-- Several data classes read columns by position (CountryData, CityData, ProductInfoData):
-- keep the column order.
PRAGMA user_version = 1;
CREATE TABLE country(country_name TEXT, country_code TEXT, version TEXT, co2 REAL, flag TEXT, therma INTEGER);
CREATE TABLE city(city_code TEXT, city_name TEXT, country_code TEXT, region TEXT, elect_cost REAL, therma INTEGER DEFAULT 1);
-- material_cost, install_cost, maintain_cost must sit at positions 12..14 (ProductInfoData.setData).
CREATE TABLE product_info(product_type TEXT, model_type INTEGER, supply_type INTEGER,
    model_name_factory TEXT, model_name_buyer TEXT, rated_sound_power INTEGER, low_noise_sound_power INTEGER,
    eer_1 REAL, eer_2 REAL, cop_1 REAL, cop_2 REAL, scop_high REAL,
    material_cost REAL, install_cost REAL, maintain_cost REAL,
    dimension_1 TEXT, dimension_2 TEXT, product_image TEXT);
-- Rows of one model/mode/value type are stored in ascending odu_temp (the queries have no ORDER BY).
CREATE TABLE product_performance(model_name TEXT, model_type INTEGER, operation_mode TEXT, value_type TEXT,
    odu_temp REAL, lwt_1 REAL, lwt_2 REAL, lwt_3 REAL, lwt_4 REAL, lwt_5 REAL, lwt_6 REAL, lwt_7 REAL,
    lwt_8 REAL, lwt_9 REAL, lwt_10 REAL);
