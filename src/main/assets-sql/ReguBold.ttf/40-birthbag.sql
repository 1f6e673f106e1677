-- Birth-bag items: tur 'Anne' (mother, MaterialListFragment) and 'Bebek' (baby, ContentListFragment).
-- _id is what favoriler.yazi_id holds for a packed item (tur='canta'); ids stay below the name ids (5001+).
INSERT INTO dugumcantasi(_id,tur,malzeme,aciklama,malzeme_tr,aciklama_tr,malzeme_de,aciklama_de) VALUES
(1,'Anne','Nightgown','Two comfortable nightgowns','Gecelik','İki rahat gecelik','Nachthemd','Zwei bequeme Nachthemden'),
(2,'Anne','Slippers','Soft, easy to put on','Terlik','Yumuşak, kolay giyilen','Hausschuhe','Weich und leicht anzuziehen'),
(3,'Anne','Nursing bra','One or two','Emzirme sütyeni','Bir ya da iki adet','Still-BH','Ein oder zwei'),
(4,'Anne','Toiletries','Toothbrush, shampoo, towel','Kişisel bakım','Diş fırçası, şampuan, havlu','Kulturbeutel','Zahnbürste, Shampoo, Handtuch'),
(5,'Anne','Documents','ID card and pregnancy records','Belgeler','Kimlik ve gebelik kayıtları','Dokumente','Ausweis und Mutterpass'),
(6,'Anne','Phone charger','With a long cable','Telefon şarjı','Uzun kablolu','Handyladegerät','Mit langem Kabel'),
(7,'Bebek','Bodysuits','Three in newborn size','Zıbın','Yenidoğan bedeninde üç adet','Bodys','Drei in Größe 50'),
(8,'Bebek','Hat and socks','Keep the baby warm','Şapka ve çorap','Bebeği sıcak tutar','Mütze und Socken','Halten das Baby warm'),
(9,'Bebek','Nappies','A small pack','Bez','Küçük bir paket','Windeln','Eine kleine Packung'),
(10,'Bebek','Blanket','Soft cotton blanket','Battaniye','Yumuşak pamuklu battaniye','Decke','Weiche Baumwolldecke'),
(11,'Bebek','Car seat','For the trip home','Oto koltuğu','Eve dönüş için','Babyschale','Für die Heimfahrt');
