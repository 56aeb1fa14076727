-- Chamadan's starting database: the asset databases/dbV2 is made from this file during the build.
PRAGMA user_version = 2;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE lists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, trip_date TEXT, admin TEXT, shared INTEGER, type INTEGER);
-- items.position: the order a saved list was left in (saving keeps each item's id for its reminder)
CREATE TABLE items (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, checked INTEGER, list_id INTEGER, alarm_id INTEGER, date TEXT, checked_by TEXT, position INTEGER);
CREATE TABLE item_alarm (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, unique_id INTEGER, date TEXT, time TEXT);
CREATE TABLE admin (first_time INTEGER);
INSERT INTO admin VALUES (1);
-- travel_type: trip types 1-3; traveler_type: 1 man, 2 woman, 3 with child, 4 with spouse;
-- des_type: 1 domestic, 2 foreign; transport_type: 1 public, 2 private; travel_goal: 1 business, 2 leisure
CREATE TABLE sample_items (name TEXT, travel_type TEXT, traveler_type TEXT, des_type TEXT, transport_type TEXT, travel_goal TEXT);
INSERT INTO sample_items VALUES ('مسواک و خمیردندان', '123', '12', '12', '12', '12');
INSERT INTO sample_items VALUES ('شارژر موبایل', '123', '12', '12', '12', '12');
INSERT INTO sample_items VALUES ('داروهای شخصی', '123', '12', '12', '12', '12');
INSERT INTO sample_items VALUES ('لباس زیر', '123', '12', '12', '12', '12');
INSERT INTO sample_items VALUES ('حوله', '23', '12', '12', '12', '12');
INSERT INTO sample_items VALUES ('کیسه خواب', '3', '12', '1', '12', '2');
INSERT INTO sample_items VALUES ('چراغ قوه', '3', '12', '12', '12', '2');
INSERT INTO sample_items VALUES ('کرم ضد آفتاب', '23', '12', '12', '12', '2');
INSERT INTO sample_items VALUES ('ریش تراش', '123', '1', '12', '12', '12');
INSERT INTO sample_items VALUES ('لوازم آرایش', '123', '2', '12', '12', '12');
INSERT INTO sample_items VALUES ('کارت ملی', '123', '12', '1', '12', '12');
INSERT INTO sample_items VALUES ('گذرنامه', '123', '12', '2', '12', '12');
INSERT INTO sample_items VALUES ('ارز', '123', '12', '2', '12', '12');
INSERT INTO sample_items VALUES ('بلیت', '123', '12', '12', '1', '12');
INSERT INTO sample_items VALUES ('گواهینامه رانندگی', '123', '12', '12', '2', '12');
INSERT INTO sample_items VALUES ('کت و شلوار', '1', '12', '12', '12', '1');
INSERT INTO sample_items VALUES ('لپ تاپ', '12', '12', '12', '12', '1');
INSERT INTO sample_items VALUES ('دوربین عکاسی', '123', '12', '12', '12', '2');
INSERT INTO sample_items VALUES ('پوشک بچه', '123', '3', '12', '12', '12');
INSERT INTO sample_items VALUES ('شیر خشک', '123', '3', '12', '12', '12');
INSERT INTO sample_items VALUES ('سند ازدواج', '123', '4', '12', '12', '12');
