-- Fresh install: tanitim=0 sends the launcher to onboarding. '22.06.2017' is the placeholder date that
-- onboarding replaces with today-55 days; alan3 is its due date (+280 days).
INSERT INTO ayarlar (_id, son_adet_tarih, reklam, tanitim, ipucu, anne_isim, bebe_isim, cinsiyet, diger_bilgi, alan1, alan2, alan3)
VALUES (1, '22.06.2017', 1, 0, 0, '', '', '0', '', '0', '1', '29.03.2018');
-- Placeholder rows _id=1 that the lists hide (queryRecords reads _id>1).
INSERT INTO kilo (_id, tarih, kilo, gram, fark, hafta, sadekilo, gecengun) VALUES (1, '', '0', '0', '0', '', '0', -1);
INSERT INTO tansiyon (_id, tarih, buyuk, kucuk, hafta, gecengun) VALUES (1, '', '0', '0', '', -1);
INSERT INTO tekme (_id, tekme, sure, hafta, gun, tarih, saat, gecengun) VALUES (1, '0', '', '', '', '', '', -1);
