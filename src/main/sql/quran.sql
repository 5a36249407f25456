-- quran.db: surah (0 number, 2 name) and quran (2 surah, 3 ayah, 4 text) are read by column position (Quran/QuranHome.kt, app/database/SurahRepository.kt)
CREATE TABLE surah (id INTEGER, lang TEXT, name TEXT, ayahs INTEGER);
CREATE TABLE quran (id INTEGER PRIMARY KEY, name TEXT, surah INTEGER, ayah INTEGER, text TEXT);
CREATE TEMP TABLE s (n INTEGER PRIMARY KEY, en TEXT, ar TEXT, c INTEGER);
INSERT INTO s VALUES
(1,'Al-Fatiha','الفاتحة',7),(2,'Al-Baqarah','البقرة',286),(3,'Aal-Imran','آل عمران',200),(4,'An-Nisa','النساء',176),
(5,'Al-Maidah','المائدة',120),(6,'Al-Anam','الأنعام',165),(7,'Al-Araf','الأعراف',206),(8,'Al-Anfal','الأنفال',75),
(9,'At-Tawbah','التوبة',129),(10,'Yunus','يونس',109),(11,'Hud','هود',123),(12,'Yusuf','يوسف',111),
(13,'Ar-Rad','الرعد',43),(14,'Ibrahim','إبراهيم',52),(15,'Al-Hijr','الحجر',99),(16,'An-Nahl','النحل',128),
(17,'Al-Isra','الإسراء',111),(18,'Al-Kahf','الكهف',110),(19,'Maryam','مريم',98),(20,'Ta-Ha','طه',135),
(21,'Al-Anbiya','الأنبياء',112),(22,'Al-Hajj','الحج',78),(23,'Al-Muminun','المؤمنون',118),(24,'An-Nur','النور',64),
(25,'Al-Furqan','الفرقان',77),(26,'Ash-Shuara','الشعراء',227),(27,'An-Naml','النمل',93),(28,'Al-Qasas','القصص',88),
(29,'Al-Ankabut','العنكبوت',69),(30,'Ar-Rum','الروم',60),(31,'Luqman','لقمان',34),(32,'As-Sajdah','السجدة',30),
(33,'Al-Ahzab','الأحزاب',73),(34,'Saba','سبأ',54),(35,'Fatir','فاطر',45),(36,'Ya-Sin','يس',83),
(37,'As-Saffat','الصافات',182),(38,'Sad','ص',88),(39,'Az-Zumar','الزمر',75),(40,'Ghafir','غافر',85),
(41,'Fussilat','فصلت',54),(42,'Ash-Shura','الشورى',53),(43,'Az-Zukhruf','الزخرف',89),(44,'Ad-Dukhan','الدخان',59),
(45,'Al-Jathiyah','الجاثية',37),(46,'Al-Ahqaf','الأحقاف',35),(47,'Muhammad','محمد',38),(48,'Al-Fath','الفتح',29),
(49,'Al-Hujurat','الحجرات',18),(50,'Qaf','ق',45),(51,'Adh-Dhariyat','الذاريات',60),(52,'At-Tur','الطور',49),
(53,'An-Najm','النجم',62),(54,'Al-Qamar','القمر',55),(55,'Ar-Rahman','الرحمن',78),(56,'Al-Waqiah','الواقعة',96),
(57,'Al-Hadid','الحديد',29),(58,'Al-Mujadilah','المجادلة',22),(59,'Al-Hashr','الحشر',24),(60,'Al-Mumtahanah','الممتحنة',13),
(61,'As-Saff','الصف',14),(62,'Al-Jumuah','الجمعة',11),(63,'Al-Munafiqun','المنافقون',11),(64,'At-Taghabun','التغابن',18),
(65,'At-Talaq','الطلاق',12),(66,'At-Tahrim','التحريم',12),(67,'Al-Mulk','الملك',30),(68,'Al-Qalam','القلم',52),
(69,'Al-Haqqah','الحاقة',52),(70,'Al-Maarij','المعارج',44),(71,'Nuh','نوح',28),(72,'Al-Jinn','الجن',28),
(73,'Al-Muzzammil','المزمل',20),(74,'Al-Muddaththir','المدثر',56),(75,'Al-Qiyamah','القيامة',40),(76,'Al-Insan','الإنسان',31),
(77,'Al-Mursalat','المرسلات',50),(78,'An-Naba','النبأ',40),(79,'An-Naziat','النازعات',46),(80,'Abasa','عبس',42),
(81,'At-Takwir','التكوير',29),(82,'Al-Infitar','الانفطار',19),(83,'Al-Mutaffifin','المطففين',36),(84,'Al-Inshiqaq','الانشقاق',25),
(85,'Al-Buruj','البروج',22),(86,'At-Tariq','الطارق',17),(87,'Al-Ala','الأعلى',19),(88,'Al-Ghashiyah','الغاشية',26),
(89,'Al-Fajr','الفجر',30),(90,'Al-Balad','البلد',20),(91,'Ash-Shams','الشمس',15),(92,'Al-Layl','الليل',21),
(93,'Ad-Duha','الضحى',11),(94,'Ash-Sharh','الشرح',8),(95,'At-Tin','التين',8),(96,'Al-Alaq','العلق',19),
(97,'Al-Qadr','القدر',5),(98,'Al-Bayyinah','البينة',8),(99,'Az-Zalzalah','الزلزلة',8),(100,'Al-Adiyat','العاديات',11),
(101,'Al-Qariah','القارعة',11),(102,'At-Takathur','التكاثر',8),(103,'Al-Asr','العصر',3),(104,'Al-Humazah','الهمزة',9),
(105,'Al-Fil','الفيل',5),(106,'Quraysh','قريش',4),(107,'Al-Maun','الماعون',7),(108,'Al-Kawthar','الكوثر',3),
(109,'Al-Kafirun','الكافرون',6),(110,'An-Nasr','النصر',3),(111,'Al-Masad','المسد',5),(112,'Al-Ikhlas','الإخلاص',4),
(113,'Al-Falaq','الفلق',5),(114,'An-Nas','الناس',6);
INSERT INTO surah SELECT n, 'ar', ar, c FROM s ORDER BY n;
INSERT INTO surah SELECT n, 'en', en, c FROM s ORDER BY n;
CREATE TEMP TABLE t (surah INTEGER, ayah INTEGER, text TEXT);
INSERT INTO t VALUES
(1,1,'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ'),(1,2,'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ'),(1,3,'الرَّحْمَٰنِ الرَّحِيمِ'),
(1,4,'مَالِكِ يَوْمِ الدِّينِ'),(1,5,'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ'),(1,6,'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ'),
(1,7,'صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ'),
(112,1,'قُلْ هُوَ اللَّهُ أَحَدٌ'),(112,2,'اللَّهُ الصَّمَدُ'),(112,3,'لَمْ يَلِدْ وَلَمْ يُولَدْ'),(112,4,'وَلَمْ يَكُنْ لَهُ كُفُوًا أَحَدٌ'),
(113,1,'قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ'),(113,2,'مِنْ شَرِّ مَا خَلَقَ'),(113,3,'وَمِنْ شَرِّ غَاسِقٍ إِذَا وَقَبَ'),
(113,4,'وَمِنْ شَرِّ النَّفَّاثَاتِ فِي الْعُقَدِ'),(113,5,'وَمِنْ شَرِّ حَاسِدٍ إِذَا حَسَدَ'),
(114,1,'قُلْ أَعُوذُ بِرَبِّ النَّاسِ'),(114,2,'مَلِكِ النَّاسِ'),(114,3,'إِلَٰهِ النَّاسِ'),
(114,4,'مِنْ شَرِّ الْوَسْوَاسِ الْخَنَّاسِ'),(114,5,'الَّذِي يُوَسْوِسُ فِي صُدُورِ النَّاسِ'),(114,6,'مِنَ الْجِنَّةِ وَالنَّاسِ');
WITH RECURSIVE k(a) AS (SELECT 1 UNION ALL SELECT a + 1 FROM k WHERE a < 3)
INSERT INTO t SELECT n, a, 'الآية ' || CASE a WHEN 1 THEN 'الأولى' WHEN 2 THEN 'الثانية' ELSE 'الثالثة' END || ' من سورة ' || ar || ' (نص تجريبي)'
FROM s, k WHERE n NOT IN (1, 112, 113, 114);
WITH r(name) AS (VALUES ('simple'),('hafs'),('warsh'),('doori'),('bazzi'),('qaloon'),('qumbul'),('soosi'),('shouba'),('nastaleeq'),('tajweed'))
INSERT INTO quran (name, surah, ayah, text) SELECT name, surah, ayah,
CASE name WHEN 'tajweed' THEN replace(replace(replace(text, 'اللَّهِ', '<font color="#2E7D32">اللَّهِ</font>'), 'اللَّهُ', '<font color="#2E7D32">اللَّهُ</font>'), 'سورة', '<font color="#1565C0">سورة</font>') ELSE text END
FROM r, t ORDER BY surah, ayah;
