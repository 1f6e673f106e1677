-- database.db: the user's data, opened by BabyTrackerStore through AppDatabaseHelper (version 2; at 1 its
-- onUpgrade would rewrite ayarlar).
PRAGMA user_version=2;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- Profile and flags, one row _id=1. son_adet_tarih and alan3 are dd.MM.yyyy; alan1 (birth shown), alan2
-- (date mode) and cinsiyet are integer text; tanitim=1 once onboarding is done; reklam=1 shows banners.
CREATE TABLE ayarlar (_id INTEGER PRIMARY KEY, son_adet_tarih TEXT, reklam INTEGER, tanitim INTEGER, ipucu INTEGER, anne_isim TEXT, bebe_isim TEXT, cinsiyet TEXT, diger_bilgi TEXT, alan1 TEXT, alan2 TEXT, alan3 TEXT);

-- Trackers. Lists show _id>1, so each table ships a placeholder row _id=1 (kilo also feeds the "latest weight").
CREATE TABLE kilo (_id INTEGER PRIMARY KEY AUTOINCREMENT, tarih TEXT, kilo TEXT, gram TEXT, fark TEXT, hafta TEXT, sadekilo TEXT, gecengun INTEGER);
CREATE TABLE tansiyon (_id INTEGER PRIMARY KEY AUTOINCREMENT, tarih TEXT, buyuk TEXT, kucuk TEXT, hafta TEXT, gecengun INTEGER);
CREATE TABLE tekme (_id INTEGER PRIMARY KEY AUTOINCREMENT, tekme TEXT, sure TEXT, hafta TEXT, gun TEXT, tarih TEXT, saat TEXT, gecengun INTEGER);

-- Favourite names (dil '_en'/'_tr'/'_de') and packed birth-bag items (tur 'canta'). yazi_id must be column 1.
CREATE TABLE favoriler (_id INTEGER PRIMARY KEY AUTOINCREMENT, yazi_id INTEGER, dil TEXT, tur TEXT);
