-- reciters.db: columns 2-7 (name, rewayat, letter, folder, count, surahs) are read by position (Audio/AudioHome.kt, ads/api/ReciterDatabase.java)
CREATE TABLE reciters (id INTEGER PRIMARY KEY, lang TEXT, name TEXT, rewayat TEXT, letter TEXT, folder TEXT, count INTEGER, surahs TEXT);
INSERT INTO reciters (lang, name, rewayat, letter, folder, count, surahs) VALUES
('ar','عبد الباسط عبد الصمد','حفص عن عاصم - مرتل','ع','basit',6,'1,18,36,112,113,114'),
('ar','محمود خليل الحصري','حفص عن عاصم - مرتل','م','husary',4,',1,67,112,114'),
('ar','محمد صديق المنشاوي','حفص عن عاصم - مجود','م','minshawi',4,'1,55,78,114'),
('ar','ياسين الجزائري','ورش عن نافع','ي','yassin',3,'1,112,113'),
('en','Abdul Basit Abdul Samad','Hafs from Asim - Murattal','A','basit',6,'1,18,36,112,113,114'),
('en','Mahmoud Khalil Al-Husary','Hafs from Asim - Murattal','M','husary',4,',1,67,112,114'),
('en','Mohamed Siddiq Al-Minshawi','Hafs from Asim - Mujawwad','M','minshawi',4,'1,55,78,114'),
('en','Yassin Al-Jazaery','Warsh from Nafi','Y','yassin',3,'1,112,113');
