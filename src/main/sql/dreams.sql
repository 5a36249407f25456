-- dreams.db: one row per dream and book, read by column name (app/support/DreamDatabase.java); books 1-6 Arabic, 7+ English
CREATE TABLE dreams (id INTEGER PRIMARY KEY, book INTEGER, letter TEXT NOT NULL, chapter TEXT NOT NULL, dream TEXT NOT NULL, tafsir TEXT NOT NULL, lang TEXT NOT NULL, sort INTEGER);
CREATE TEMP TABLE a (letter TEXT, chapter TEXT, dream TEXT, t1 TEXT, t2 TEXT);
INSERT INTO a VALUES
('ا','باب الألف','أسد','من رأى أسدًا في منامه نال سلطانًا أو ظفر بعدو قوي.','الأسد في المنام رجل ذو قوة وهيبة، ومن ركبه نال منزلة رفيعة.'),
('ا','باب الألف','إبل','الإبل في المنام سفر طويل ورزق يأتي من جهة بعيدة.','من رأى إبلًا تدخل داره أتاه خير وضيوف كرام.'),
('ا','باب الألف','أذان','سماع الأذان في المنام بشارة بالحج أو بخبر سار.','من رأى أنه يؤذن نال رفعة ودعا الناس إلى خير.'),
('ب','باب الباء','بحر','البحر في المنام سلطان عظيم، ومن شرب منه نال مالًا وجاهًا.','من رأى أنه يسبح في بحر صافٍ دخل في عمل واسع وخرج منه سالمًا.'),
('ب','باب الباء','بيت','البيت الواسع في المنام سعة في العيش وراحة في الأهل.','من رأى أنه يبني بيتًا تزوج أو استقر أمره.'),
('ب','باب الباء','بستان','البستان في المنام زوجة صالحة أو علم نافع.','من رأى بستانًا مثمرًا نال رزقًا طيبًا بعد تعب.'),
('ت','باب التاء','تمر','التمر في المنام رزق حلال ومال مبارك.','من أكل تمرًا في منامه وجد حلاوة الإيمان أو حفظ القرآن.'),
('ت','باب التاء','تاج','التاج في المنام سيادة وشرف لمن لبسه.','من رأى على رأسه تاجًا من ذهب نال ولاية أو تزوج امرأة ذات شأن.');
INSERT INTO dreams (book, letter, chapter, dream, tafsir, lang, sort) SELECT 1, letter, chapter, dream, t1, 'ar', rowid FROM a;
INSERT INTO dreams (book, letter, chapter, dream, tafsir, lang, sort) SELECT 2, letter, chapter, dream, t2, 'ar', rowid FROM a;
INSERT INTO dreams (book, letter, chapter, dream, tafsir, lang, sort) VALUES
(3,'ا','باب الألف','أسد','رؤية الأسد من بعيد أمن من خوف، والاقتراب منه خصومة مع ذي سلطان.','ar',1),
(3,'ت','باب التاء','تمر','التمر المنثور في البيت مال يُجمع بعد تفرق.','ar',7);
CREATE TEMP TABLE e (letter TEXT, dream TEXT, p TEXT, m TEXT);
INSERT INTO e VALUES
('a','Acorn','an acorn','small beginnings that grow into lasting wealth'),('a','Airplane','an airplane','a swift change of position or a journey'),
('a','Alarm','an alarm','a warning to attend to a neglected duty'),('a','Alley','a narrow alley','a way out of a difficulty'),
('a','Altar','an altar','devotion and a vow that must be kept'),('a','Ambulance','an ambulance','help arriving in a time of need'),
('a','Anchor','an anchor','stability in work and family'),('a','Angel','an angel','glad tidings and protection'),
('a','Ant','ants','a large family and earnings gathered with patience'),('a','Apple','an apple','lawful earnings and the fruit of one''s effort'),
('a','Apron','an apron','humble service that brings honour'),('a','Aquarium','an aquarium','a secret that others can see clearly'),
('a','Arch','an arch','a passage into a new stage of life'),('a','Arm','a strong arm','a brother or helper one relies on'),
('a','Armour','armour','protection from an enemy''s plot'),('a','Army','an army','strength and the support of many people'),
('a','Arrow','an arrow','a message or a request that reaches its aim'),('a','Ashes','ashes','the loss of something that was once valuable'),
('a','Attic','an attic','old memories and matters left unfinished'),('a','Audience','an audience','recognition of one''s work'),
('a','Autumn','autumn leaves','the end of a hard period and a coming harvest'),('a','Avalanche','an avalanche','a burden that comes all at once'),
('a','Awning','an awning','shelter given by a generous person'),('a','Axe','an axe','a firm decision that ends a dispute'),
('b','Bird','a bird','news that arrives soon'),('b','Book','a book','knowledge, or a matter made known'),('b','Bread','bread','a good livelihood'),
('c','Camel','a camel','a long journey with a patient companion'),('c','Candle','a lit candle','guidance in a dark time'),('c','Cloud','a white cloud','mercy and rain of blessing');
INSERT INTO dreams (book, letter, chapter, dream, tafsir, lang, sort)
SELECT 7, letter, 'Chapter ' || upper(letter), dream, 'Seeing ' || p || ' in a dream points to ' || m || '.', 'en', rowid FROM e;
INSERT INTO dreams (book, letter, chapter, dream, tafsir, lang, sort) VALUES
(8,'a','Chapter A','Apple','A red apple is a wish fulfilled; a sour one is a short-lived worry.','en',10),
(8,'a','Chapter A','Ant','Ants entering a house bring plenty; ants leaving it warn of a loss.','en',9),
(8,'a','Chapter A','Arrow','Shooting an arrow that hits its mark means a journey that ends well.','en',17),
(8,'b','Chapter B','Bread','Eating warm bread means an easy life and good health.','en',27),
(8,'c','Chapter C','Camel','Riding a camel means travel, or help from someone of standing.','en',28);
