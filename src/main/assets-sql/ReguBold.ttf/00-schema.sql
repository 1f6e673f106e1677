-- ReguBold.ttf: the read-only content database (a SQLite file despite its name), opened by DAO through
-- ReguBoldDatabaseHelper (version 1). Tables with _tr/_de twins are picked by the locale (DAO constructor);
-- bebek_resim and dugumcantasi carry per-language columns instead.
PRAGMA user_version=1;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- Articles, week/day/month texts, books and names. Column ORDER matters: the name lists read SELECT * by
-- position (0 _id, 1 baslik, 2 yazi_icerik, 4 kat_id, 6 gecici). gecici must be an integer: with _id it
-- gives the tum_icerik_1 keys (see DAO.getArticle*).
CREATE TABLE yazilar (_id INTEGER PRIMARY KEY, baslik TEXT, yazi_icerik TEXT, kate TEXT, kat_id INTEGER, resim TEXT, gecici INTEGER NOT NULL);
CREATE TABLE yazilar_tr (_id INTEGER PRIMARY KEY, baslik TEXT, yazi_icerik TEXT, kate TEXT, kat_id INTEGER, resim TEXT, gecici INTEGER NOT NULL);
CREATE TABLE yazilar_de (_id INTEGER PRIMARY KEY, baslik TEXT, yazi_icerik TEXT, kate TEXT, kat_id INTEGER, resim TEXT, gecici INTEGER NOT NULL);

-- Tail passages of the articles: icerik2 by deg2 = computeStep(_id, gecici), icerik by deg = computeOffset(...).
CREATE TABLE tum_icerik_1 (deg INTEGER, icerik TEXT, deg2 INTEGER, icerik2 TEXT);
CREATE TABLE tum_icerik_1_tr (deg INTEGER, icerik TEXT, deg2 INTEGER, icerik2 TEXT);
CREATE TABLE tum_icerik_1_de (deg INTEGER, icerik TEXT, deg2 INTEGER, icerik2 TEXT);

-- Categories; the categories tab lists _id>14. resim is a drawable name, kturkce the sort key.
CREATE TABLE kategoriler (_id INTEGER PRIMARY KEY, kat_adi TEXT, resim TEXT, kturkce TEXT);
CREATE TABLE kategoriler_tr (_id INTEGER PRIMARY KEY, kat_adi TEXT, resim TEXT, kturkce TEXT);
CREATE TABLE kategoriler_de (_id INTEGER PRIMARY KEY, kat_adi TEXT, resim TEXT, kturkce TEXT);

-- Baby length (cm) and weight (gr) per week: _id = week.
CREATE TABLE veriler (_id INTEGER PRIMARY KEY, boyu TEXT, agirlik TEXT);

-- Fruit / natural food of each week; resim_adi is a drawable name. _id = hafta (the weeks tab lists _id 3..40).
CREATE TABLE bebek_resim (_id INTEGER PRIMARY KEY, hafta TEXT, mey_ismi TEXT, mey_ismi_tr TEXT, mey_ismi_de TEXT, aciklama TEXT, aciklama_tr TEXT, aciklama_de TEXT, resim_adi TEXT);

-- Birth-bag items (tur 'Anne' = mother, 'Bebek' = baby).
CREATE TABLE dugumcantasi (_id INTEGER PRIMARY KEY, tur TEXT, malzeme TEXT, aciklama TEXT, malzeme_tr TEXT, aciklama_tr TEXT, malzeme_de TEXT, aciklama_de TEXT);
