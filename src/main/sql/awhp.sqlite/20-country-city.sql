-- Countries (document awhp_country/<country_name> in stubs/firestore/awhp_country.json carries the same
-- version, so no update runs; Poland ships without cities and weather at version 0.0.0: choosing it
-- downloads PL_weather.csv from the data server). flag = drawable name.
INSERT INTO country VALUES
 ('France', 'FR', '1.0.0', 0.056, 'flag_fr', 1),
 ('Germany', 'DE', '1.0.0', 0.366, 'flag_de', 1),
 ('Poland', 'PL', '0.0.0', 0.709, 'flag_pl', 0),
 ('United Kingdom', 'GB', '1.0.0', 0.193, 'flag_gb', 1);
-- city_code city_N is the column of <country_code>_weather; region is Warmer, Average or Colder.
INSERT INTO city(city_code, city_name, country_code, region, elect_cost) VALUES
 ('city_1', 'Paris', 'FR', 'Average', 0.2276),
 ('city_2', 'Marseille', 'FR', 'Warmer', 0.2276),
 ('city_3', 'Strasbourg', 'FR', 'Colder', 0.2276),
 ('city_1', 'Berlin', 'DE', 'Average', 0.4020),
 ('city_2', 'Freiburg', 'DE', 'Warmer', 0.4020),
 ('city_3', 'Munich', 'DE', 'Colder', 0.4020),
 ('city_1', 'London', 'GB', 'Average', 0.3400),
 ('city_2', 'Plymouth', 'GB', 'Warmer', 0.3400),
 ('city_3', 'Edinburgh', 'GB', 'Colder', 0.3400);
