-- LG Therma V models (placeholder figures). model_type fixes the LWT columns (awhp/util/Config):
-- 2 and 5 are R32 (heating lwt_1..8 = 30..65 C), 9 is R410A (lwt_1..6 = 30..55 C), 10 is high
-- temperature (lwt_1..10 = 35..80 C); cooling lwt_1..7 = 7, 10, 13, 15, 18, 20, 22 C for all.
-- cap = rated heating kW at A7/W35. supply_type 100 = 220-240 V 1 ph, 200 = 380-415 V 3 ph.
CREATE TEMP TABLE m(product_type TEXT, model_type INTEGER, supply_type INTEGER, factory TEXT, buyer TEXT, cap REAL);
INSERT INTO m VALUES
 ('Monobloc S (R32)', 2, 100, 'HM051MR.U44', 'HM051MR U44', 5.5),
 ('Monobloc S (R32)', 2, 100, 'HM071MR.U44', 'HM071MR U44', 7),
 ('Monobloc S (R32)', 2, 100, 'HM091MR.U44', 'HM091MR U44', 9),
 ('Monobloc S (R32)', 2, 100, 'HM121MR.U34', 'HM121MR U34', 12),
 ('Monobloc S (R32)', 2, 100, 'HM161MR.U34', 'HM161MR U34', 16),
 ('Monobloc S (R32)', 2, 200, 'HM123MR.U34', 'HM123MR U34', 12),
 ('Monobloc S (R32)', 2, 200, 'HM163MR.U34', 'HM163MR U34', 16),
 ('Split_5/7/9 kW Hydro Box (R32)', 5, 100, 'HU051MR.U44+HN0916M.NK5', 'HU051MR U44 + HN0916M NK5', 5.5),
 ('Split_5/7/9 kW Hydro Box (R32)', 5, 100, 'HU071MR.U44+HN0916M.NK5', 'HU071MR U44 + HN0916M NK5', 7),
 ('Split_5/7/9 kW Hydro Box (R32)', 5, 100, 'HU091MR.U44+HN0916M.NK5', 'HU091MR U44 + HN0916M NK5', 9),
 ('Split_5/7/9 kW Hydro Box (R32)', 5, 200, 'HU123MR.U34+HN1639M.NK5', 'HU123MR U34 + HN1639M NK5', 12),
 ('Split_5/7/9 kW Hydro Box (R32)', 5, 200, 'HU163MR.U34+HN1639M.NK5', 'HU163MR U34 + HN1639M NK5', 16),
 ('Split_Hydro Box 410A(R1)', 9, 100, 'HU091.U43+HN1616.NK3', 'HU091 U43 + HN1616 NK3', 9),
 ('Split_Hydro Box 410A(R1)', 9, 200, 'HU143.U33+HN1639.NK3', 'HU143 U33 + HN1639 NK3', 14),
 ('Split_High Temp', 10, 200, 'HU163HA.U30+HN1600H.NK2', 'HU163HA U30 + HN1600H NK2', 16);
INSERT INTO product_info SELECT product_type, model_type, supply_type, factory, buyer,
  CAST(52 + cap AS INTEGER), CAST(46 + cap AS INTEGER),
  round(4.1 - cap * 0.05, 2), round(3.1 - cap * 0.04, 2), round(4.9 - cap * 0.03, 2), round(3.5 - cap * 0.03, 2),
  round(4.6 - cap * 0.03, 2),
  round(3000 + cap * 350), 2500, 150, '', '', ''
  FROM m ORDER BY rowid;
-- Report art (PNGs in res/drawable-nodpi): one product picture per product type, the dimension drawings of
-- the unit(s); dimension_2 NULL = no fifth report page. The specification sheet is the drawable named by the model.
UPDATE product_info SET product_image = 'awhp_product_monobloc_r32', dimension_1 = 'awhp_dim_monobloc_r32', dimension_2 = NULL WHERE model_type = 2;
UPDATE product_info SET product_image = 'awhp_product_split_r32', dimension_1 = 'awhp_dim_split_r32_odu', dimension_2 = 'awhp_dim_split_r32_hydro_box' WHERE model_type = 5;
UPDATE product_info SET product_image = 'awhp_product_split_r410a', dimension_1 = 'awhp_dim_split_r410a_odu', dimension_2 = 'awhp_dim_split_r410a_hydro_box' WHERE model_type = 9;
UPDATE product_info SET product_image = 'awhp_product_split_high_temp', dimension_1 = 'awhp_dim_split_high_temp_odu', dimension_2 = 'awhp_dim_split_high_temp_hydro_box' WHERE model_type = 10;
-- Outdoor temperatures of the tables: heating from -25 C (-20 C for R410A), cooling from 10 C (R32) or
-- 20 C to 45 C.
CREATE TEMP TABLE odu(mode TEXT, r32 INTEGER, t REAL);
INSERT INTO odu SELECT 'Heating', 1, column1 FROM (VALUES (-25),(-20),(-15),(-10),(-7),(-2),(2),(7),(12),(15),(20),(25));
INSERT INTO odu SELECT 'Heating', 0, t FROM odu WHERE mode = 'Heating' AND t > -25;
INSERT INTO odu SELECT 'Cooling', 1, column1 FROM (VALUES (10),(15),(20),(25),(30),(35),(40),(45));
INSERT INTO odu SELECT 'Cooling', 0, t FROM odu WHERE mode = 'Cooling' AND t >= 20;
-- Leaving-water temperature of column k for each model type and mode.
CREATE TEMP TABLE lw(model_type INTEGER, mode TEXT, k INTEGER, t REAL);
WITH RECURSIVE k(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM k WHERE i < 10)
INSERT INTO lw SELECT mt.column1, 'Heating', i, CASE WHEN mt.column1 = 10 THEN 30 + 5 * i ELSE 25 + 5 * i END
  FROM k, (VALUES (2),(5),(9),(10)) mt
  WHERE i <= CASE mt.column1 WHEN 9 THEN 6 WHEN 10 THEN 10 ELSE 8 END
 UNION ALL SELECT mt.column1, 'Cooling', i, CASE i WHEN 1 THEN 7 WHEN 2 THEN 10 WHEN 3 THEN 13 WHEN 4 THEN 15
  WHEN 5 THEN 18 WHEN 6 THEN 20 ELSE 22 END FROM k, (VALUES (2),(5),(9),(10)) mt WHERE i <= 7;
-- Capacity (TC, kW) and power input (PI, kW) at each outdoor / leaving-water temperature.
CREATE TEMP VIEW perf AS SELECT m.factory, m.model_type, o.mode, o.t AS odu, lw.k,
  CASE o.mode WHEN 'Heating' THEN m.cap * min(1.25, max(0.45, 1 + 0.025 * (o.t - 7))) * (1 - 0.004 * (lw.t - 35))
   ELSE 0.9 * m.cap * (1 - 0.008 * (o.t - 35)) * (1 + 0.03 * (lw.t - 18)) END AS tc,
  CASE o.mode WHEN 'Heating' THEN max(1.3, 4.6 + 0.09 * (o.t - 7) - 0.07 * (lw.t - 35))
   ELSE max(1.5, 4.0 - 0.07 * (o.t - 35) + 0.08 * (lw.t - 18)) END AS cop
  FROM m JOIN odu o ON o.r32 = (m.model_type < 8) AND (o.mode = 'Cooling' OR m.model_type <> 9 OR o.t > -25)
  JOIN lw ON lw.model_type = m.model_type AND lw.mode = o.mode;
CREATE TEMP TABLE pv AS SELECT factory, model_type, mode, 'TC' AS vt, odu, k, tc AS v FROM perf
  UNION ALL SELECT factory, model_type, mode, 'PI', odu, k, tc / cop FROM perf;
INSERT INTO product_performance SELECT factory, model_type, mode, vt, odu,
  round(max(CASE k WHEN 1 THEN v END), 2), round(max(CASE k WHEN 2 THEN v END), 2), round(max(CASE k WHEN 3 THEN v END), 2),
  round(max(CASE k WHEN 4 THEN v END), 2), round(max(CASE k WHEN 5 THEN v END), 2), round(max(CASE k WHEN 6 THEN v END), 2),
  round(max(CASE k WHEN 7 THEN v END), 2), round(max(CASE k WHEN 8 THEN v END), 2), round(max(CASE k WHEN 9 THEN v END), 2),
  round(max(CASE k WHEN 10 THEN v END), 2)
  FROM pv GROUP BY factory, model_type, mode, vt, odu ORDER BY factory, mode, vt, odu;
