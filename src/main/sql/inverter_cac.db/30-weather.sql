-- inverter_cac.db: hourly outdoor temperature (deg C) of a typical year per nation, in
-- the table NetWorkActivity creates: <CC>_weather(mm, dd, tt 1-24, city_code, value_<seq>), one value
-- column per city_info.seq of that nation. Generated from a plain seasonal curve (monthly mean +
-- daily swing peaking at 15:00 + a small day-to-day wobble); each city is a little warmer than the
-- one before it.
DROP TABLE IF EXISTS AU_weather;
CREATE TABLE AU_weather (mm INTEGER, dd INTEGER NOT NULL, tt INTEGER, city_code VARCHAR,
  value_1 REAL, value_2 REAL, value_3 REAL, value_4 REAL);
DROP TABLE IF EXISTS PR_weather;
CREATE TABLE PR_weather (mm INTEGER, dd INTEGER NOT NULL, tt INTEGER, city_code VARCHAR,
  value_1 REAL, value_2 REAL, value_3 REAL, value_4 REAL);

-- base(mm, dd, tt, season, swing): season is cos of the month angle (1 in January, -1 in July).
CREATE TEMP TABLE base AS
WITH RECURSIVE
  months(mm, days) AS (VALUES (1,31),(2,28),(3,31),(4,30),(5,31),(6,30),(7,31),(8,31),(9,30),(10,31),(11,30),(12,31)),
  dd(d) AS (SELECT 1 UNION ALL SELECT d + 1 FROM dd WHERE d < 31),
  tt(t) AS (SELECT 1 UNION ALL SELECT t + 1 FROM tt WHERE t < 24)
SELECT mm, d AS dd, t AS tt,
  cos(2 * pi() * (mm - 1) / 12.0) AS season,
  sin(2 * pi() * (t - 9) / 24.0) + 0.3 * sin(d * 1.3 + mm) AS swing
FROM months JOIN dd ON d <= days JOIN tt;

-- AU (southern hemisphere): about 23 C in January, 13 C in July, +-6 C a day.
INSERT INTO AU_weather SELECT mm, dd, tt, '',
  round(18 + 5.5 * season + 6 * swing, 1), round(19.5 + 5.5 * season + 6 * swing, 1),
  round(21 + 5.5 * season + 6 * swing, 1), round(22.5 + 5.5 * season + 6 * swing, 1) FROM base;
-- PR (tropical): about 24 C in January, 27 C in July, +-4 C a day, in whole degrees.
INSERT INTO PR_weather SELECT mm, dd, tt, '',
  round(25.5 - 1.5 * season + 4 * swing), round(26.5 - 1.5 * season + 4 * swing),
  round(27.5 - 1.5 * season + 4 * swing), round(28.5 - 1.5 * season + 4 * swing) FROM base;
DROP TABLE base;
