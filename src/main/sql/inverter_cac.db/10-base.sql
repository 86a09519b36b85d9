-- inverter_cac.db, base tables (settings/sync side). Columns as NetWorkActivity, the settings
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

-- English strings of the first-run, settings and room-size screens. The language pack
-- served by the data server stand-in (stubs/server/files/inverter/lang/base.csv) holds the same rows.
INSERT INTO string_info (code, name, value) VALUES
  ('en', 'string_02', 'Notice'),
  ('en', 'string_03', 'The network is not available. Check the connection and try again.'),
  ('en', 'string_04', 'OK'),
  ('en', 'string_05', 'Close'),
  ('en', 'string_08', 'Later'),
  ('en', 'string_09', 'Download'),
  ('en', 'string_11', 'Checking the app version...'),
  ('en', 'string_13', 'A new version of the app is available. Go to the store to update?'),
  ('en', 'string_16', 'A new language pack is available. Download it now?'),
  ('en', 'string_17', 'Downloading the language pack...'),
  ('en', 'string_18', 'Installing the language pack...'),
  ('en', 'string_20', 'New product and weather data are available. Download them now?'),
  ('en', 'string_21', 'Downloading product data...'),
  ('en', 'string_22', 'Downloading weather data...'),
  ('en', 'string_23', 'Connecting to the server...'),
  ('en', 'string_24', 'Settings'),
  ('en', 'string_25', 'Language'),
  ('en', 'string_26', 'Select your language'),
  ('en', 'string_28', 'Country'),
  ('en', 'string_29', 'Select your country'),
  ('en', 'string_30', 'Smart Inverter Payback'),
  ('en', 'string_41', 'Step 2'),
  ('en', 'string_43', 'Select capacity'),
  ('en', 'string_47', 'Width'),
  ('en', 'string_48', 'Length'),
  ('en', 'string_49', 'Height'),
  ('en', 'string_52', 'OK'),
  ('en', 'string_53', 'Cancel'),
  ('en', 'string_95', 'Language'),
  ('en', 'string_96', 'Country'),
  ('en', 'string_97', 'Version'),
  ('en', 'string_98', 'App version'),
  ('en', 'string_99', 'Language pack'),
  ('en', 'string_100', 'Product and weather data'),
  ('en', 'string_103', 'The data are up to date.'),
  ('en', 'string_105', 'Press back again to exit.'),
  ('en', 'string_110', 'Enter a width from 1 to 15 m.'),
  ('en', 'string_111', 'The width must be a multiple of 0.5 m.'),
  ('en', 'string_112', 'Enter a length from 1 to 15 m.'),
  ('en', 'string_113', 'The length must be a multiple of 0.5 m.'),
  ('en', 'string_114', 'Enter a height from 2.2 to 7 m.'),
  ('en', 'string_110_1', 'Enter a width from 4 to 32 ft.'),
  ('en', 'string_111_1', 'The width must be a whole number of feet.'),
  ('en', 'string_112_1', 'Enter a length from 4 to 32 ft.'),
  ('en', 'string_113_1', 'The length must be a whole number of feet.'),
  ('en', 'string_114_1', 'Enter a height from 8 to 22 ft.'),
  ('en', 'string_115_1', 'The height must be a whole number of feet.'),
  ('en', 'string_121', '1 - 15'),
  ('en', 'string_122', '2.2 - 7'),
  ('en', 'string_123', 'Enter the size of the room to get the <b>required capacity</b>.'),
  ('en', 'string_121_1', '4 - 32'),
  ('en', 'string_122_1', '8 - 22'),
  ('en', 'string_123_1', 'Enter the size of the room in feet to get the <b>required capacity</b>.'),
  ('en', 'string_124', 'The server could not be reached.'),
  ('en', 'string_137', 'Start'),
  ('en', 'string_138', 'There is no log to send.'),
  ('en', 'string_159', 'Always show'),
  ('en', 'string_160', 'Skip'),
  ('en', 'string_161', 'Application type'),
  ('en', 'string_162', 'Selection screen'),
  ('en', 'string_163', 'Efficiency unit'),
  ('en', 'string_164', 'Language'),
  ('en', 'string_165', 'Local language'),
  ('en', 'string_166', 'Offline mode'),
  ('en', 'string_167', 'Always show this screen'),
  ('en', 'string_168', 'Yes'),
  ('en', 'string_169', 'No'),
  ('en', 'string_170', 'Offline mode works with the data already on this device. Turn it on?'),
  ('en', 'string_171', 'Turning offline mode off connects to the server again. Turn it off?'),
  ('en', 'string_172', 'The selected country is no longer available. Select a country again.'),
  ('en', 'string_173', 'Not available in offline mode.'),
  ('en', 'string_178', 'OK');

-- Nations and cities as the data server stand-in lists them (stubs/server/files/inverter/api), so that the
-- app has them before its first sync and offline. AU's products and weather ship in the asset too
-- (versions 1). The server also lists ZA (South Africa).
INSERT INTO nation_info (code, name, flag, money, temp_out, temp_set, btp, max, nation_temperature, nation_length,
  nation_data_version, nation_product_version_rac, nation_product_version_cac, nation_product_file,
  nation_weather_version, nation_weather_file, region_count) VALUES
  ('AU', 'Australia', 'au_flag', 'AUD', '35', '27', '16', '80', 'C', 'M', '1', '1', '1', '', '1', '', '3');
INSERT INTO city_info (code, name, nation_code, electronic_rate, region_industry_electric_charge, seq) VALUES
  ('AU01', 'Sydney', 'AU', '0.30', '0.24', 1),
  ('AU02', 'Melbourne', 'AU', '0.28', '0.22', 2),
  ('AU03', 'Brisbane', 'AU', '0.27', '0.21', 3);
INSERT INTO language_info (code, name) VALUES ('en', 'English');
