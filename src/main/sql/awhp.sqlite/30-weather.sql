-- Hourly outdoor temperatures (8760 rows a year, tt 1..24) for each city column of a country, generated:
-- yearly mean minus a seasonal swing (coldest mid-January) minus a daily swing (coldest at 5 h), plus a
-- fixed pseudo-random wobble. Parameters per city: mean, seasonal amplitude, daily amplitude.
CREATE TEMP TABLE hours AS WITH RECURSIVE h(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM h WHERE i < 8759)
SELECT CAST(strftime('%m', '2023-01-01', '+' || i || ' hours') AS INTEGER) AS mm,
       CAST(strftime('%d', '2023-01-01', '+' || i || ' hours') AS INTEGER) AS dd,
       i % 24 + 1 AS tt,
       i / 24 AS doy, i % 24 AS hh FROM h;
CREATE TEMP VIEW w AS SELECT mm, dd, tt, doy, hh,
       cos(2 * pi() * (doy - 15) / 365.0) AS season, cos(2 * pi() * (hh - 15) / 24.0) AS day,
       3.0 * sin(doy * 12.9898 + hh * 0.7) * sin(doy * 0.37) AS wobble FROM hours;
CREATE TABLE FR_weather(mm INTEGER, dd INTEGER, tt INTEGER, city_1 REAL, city_2 REAL, city_3 REAL);
INSERT INTO FR_weather SELECT mm, dd, tt,
  round(12.3 - 8.5 * season + 4 * day + wobble, 1), round(15.8 - 8.0 * season + 4.5 * day + wobble, 1),
  round(10.9 - 10.0 * season + 4 * day + wobble, 1) FROM w ORDER BY doy, hh;
CREATE TABLE DE_weather(mm INTEGER, dd INTEGER, tt INTEGER, city_1 REAL, city_2 REAL, city_3 REAL);
INSERT INTO DE_weather SELECT mm, dd, tt,
  round(9.9 - 10.0 * season + 4 * day + wobble, 1), round(11.5 - 9.5 * season + 4.5 * day + wobble, 1),
  round(8.7 - 10.5 * season + 4.5 * day + 1.3 * wobble, 1) FROM w ORDER BY doy, hh;
CREATE TABLE GB_weather(mm INTEGER, dd INTEGER, tt INTEGER, city_1 REAL, city_2 REAL, city_3 REAL);
INSERT INTO GB_weather SELECT mm, dd, tt,
  round(11.3 - 6.5 * season + 3.5 * day + wobble, 1), round(11.0 - 5.0 * season + 3 * day + wobble, 1),
  round(9.0 - 6.0 * season + 3 * day + wobble, 1) FROM w ORDER BY doy, hh;
