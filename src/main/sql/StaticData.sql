-- The question bank and areas shipped as the asset StaticData.db (database StaticData, version 1).
-- The build runs: sqlite3 target/assets/StaticData.db < src/main/sql/StaticData.sql
-- Tables as the *_Table creation queries give them. Questions: q_zhonglei 1 single choice,
-- 2 multiple choice (q_rightanswer the letters in order, e.g. "ABC"), 3 right/wrong (q_A right,
-- q_B wrong); q_mid is the chapter (Dir_Table.m_id); pic_type -1 no picture, 0 a picture fetched by
-- foreign_q_id.
PRAGMA user_version = 1;
BEGIN;

CREATE TABLE IF NOT EXISTS `Dir_Table`(`m_id` INTEGER,`m_chapters` TEXT,`m_parent` INTEGER,`m_testquestioncount` INTEGER,`m_subject` INTEGER, PRIMARY KEY(`m_id`));
CREATE TABLE IF NOT EXISTS `Mock_Table`(`q_id` INTEGER,`q_question` TEXT,`q_A` TEXT,`q_B` TEXT,`q_C` TEXT,`q_D` TEXT,`q_rightanswer` TEXT,`q_analyze` TEXT,`q_pic` TEXT,`q_mid` INTEGER,`q_zhonglei` INTEGER,`q_stype` INTEGER,`q_tid` INTEGER,`m_subject` INTEGER,`pic_type` INTEGER,`foreign_q_id` INTEGER, PRIMARY KEY(`q_id`));
CREATE TABLE IF NOT EXISTS `Dir_Table_Uyghur`(`m_id` INTEGER,`m_chapters` TEXT,`m_parent` INTEGER,`m_testquestioncount` INTEGER, PRIMARY KEY(`m_id`));
CREATE TABLE IF NOT EXISTS `Mock_Table_Uyghur`(`q_id` INTEGER,`q_question` TEXT,`q_A` TEXT,`q_B` TEXT,`q_C` TEXT,`q_D` TEXT,`q_rightanswer` TEXT,`q_analyze` TEXT,`q_pic` TEXT,`q_mid` INTEGER,`q_zhonglei` INTEGER,`q_stype` INTEGER,`q_tid` INTEGER, PRIMARY KEY(`q_id`));
CREATE TABLE IF NOT EXISTS `GovAreas`(`id` INTEGER,`code` INTEGER,`name` TEXT,`short_name` TEXT,`merge_name` TEXT,`type` TEXT,`city_code` TEXT,`zip_code` TEXT,`ing` TEXT,`lat` TEXT,`pinyin` TEXT,`parent_id` INTEGER,`start_letter` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `City_Table`(`c_id` TEXT,`c_title` TEXT,`c_startletter` TEXT,`c_t` TEXT, PRIMARY KEY(`c_id`));
CREATE TABLE IF NOT EXISTS `County_Table`(`c_id` TEXT,`c_title` TEXT,`c_parent_id` TEXT,`c_startletter` TEXT, PRIMARY KEY(`c_id`));
CREATE TABLE IF NOT EXISTS `baidu_area`(`name` TEXT,`code` TEXT,`parent_code` TEXT,`type` TEXT,`city_code` TEXT, PRIMARY KEY(`name`));

-- chapters: m_parent 0 is the top level of a subject; subject 1's chapters (11-14) hold sections
-- (m_parent the chapter) that hold the questions, subject 4's chapters (41, 42) hold them directly
INSERT INTO Dir_Table VALUES
 (11, '道路交通安全法律、法规和规章', 0, 3, 1),
 (111, '机动车驾驶证申领和使用规定', 11, 3, 1),
 (12, '道路交通信号', 0, 3, 1),
 (121, '交通信号灯和交通标志', 12, 3, 1),
 (13, '综合练习', 0, 94, 1),
 (131, '判断题练习', 13, 94, 1),
 (41, '安全行车常识', 0, 25, 4),
 (42, '恶劣条件下的安全驾驶', 0, 25, 4);

INSERT INTO Mock_Table VALUES
 (1, '驾驶机动车在道路上违反道路交通安全法的行为，属于什么行为？', '违章行为', '违法行为', '过失行为', '违规行为', 'B',
  '违反道路交通安全法的行为是违法行为。', NULL, 111, 1, 1, 0, 1, -1, 0),
 (2, '机动车驾驶人初次申领驾驶证后的实习期是多长时间？', '6个月', '12个月', '16个月', '18个月', 'B',
  '初次申领驾驶证后的12个月为实习期。', NULL, 111, 1, 1, 0, 1, -1, 0),
 (3, '驾驶机动车上路时应当随身携带机动车驾驶证。', '正确', '错误', NULL, NULL, 'A',
  '驾驶机动车应当随身携带驾驶证。', NULL, 111, 3, 3, 0, 1, -1, 0),
 (4, '这个标志是何含义？', '注意行人', '人行横道', '学校区域', '注意儿童', 'D',
  '黄色三角形内有两个儿童，是注意儿童标志。', 'q101.webp', 121, 1, 1, 0, 1, 0, 101),
 (5, '路口黄灯持续闪烁时，车辆必须在停止线外停车等待。', '正确', '错误', NULL, NULL, 'B',
  '黄灯闪烁是警示信号，车辆在确保安全的原则下通行。', NULL, 121, 3, 3, 0, 1, -1, 0),
 (6, '路口红灯亮时，以下做法正确的是？', '加速通过', '停在停止线以外', '跟随前车通过', '鸣喇叭通过', 'B',
  '红灯表示禁止通行，应停在停止线以外。', NULL, 121, 1, 1, 0, 1, -1, 0),
 (7, '雾天驾驶机动车时，应当怎样做？', '开启雾灯', '开启危险报警闪光灯', '降低车速', '紧跟前车行驶', 'ABC',
  '雾天能见度低，应开雾灯和危险报警闪光灯并降低车速，加大跟车距离。', NULL, 41, 2, 2, 0, 4, -1, 0),
 (8, '机动车在高速公路上发生故障时，警告标志应当设置在来车方向多少米以外？', '50米', '100米', '150米', '200米', 'C',
  '高速公路上应在故障车来车方向150米以外设置警告标志。', NULL, 41, 1, 1, 0, 4, -1, 0),
 (9, '驾驶人饮酒后可以短距离驾驶机动车。', '正确', '错误', NULL, NULL, 'B',
  '饮酒后不得驾驶机动车，距离长短都一样。', NULL, 41, 3, 3, 0, 4, -1, 0),
 (10, '这个手势是什么信号？', '停止信号', '直行信号', '左转弯信号', '变道信号', 'A',
  '交通警察左臂向上直伸，掌心向前，是停止信号。', 'q201.webp', 42, 1, 1, 0, 4, 0, 201),
 (11, '在冰雪路面上行车时，应当注意哪些？', '降低车速', '加大跟车距离', '避免紧急制动', '频繁超车', 'ABC',
  '冰雪路面附着力小，应低速行驶、加大车距、避免急刹和超车。', NULL, 42, 2, 2, 0, 4, -1, 0),
 (12, '夜间会车时，应在距对面来车150米以外改用近光灯。', '正确', '错误', NULL, NULL, 'A',
  '夜间会车应在150米以外改用近光灯。', NULL, 42, 3, 3, 0, 4, -1, 0);

-- right/wrong drill questions, so that subject 1 holds the 100 questions of its exam and the older exam
-- screen (100 questions from the whole bank) has them
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 94)
INSERT INTO Mock_Table SELECT 100 + i,
  '练习题' || i || '：' || CASE i % 2 WHEN 0 THEN '驾驶机动车在道路上行驶，应当遵守道路交通安全法律、法规。'
                                    ELSE '路口交通信号灯为红灯时，机动车可以直行通过。' END,
  '正确', '错误', NULL, NULL, CASE i % 2 WHEN 0 THEN 'A' ELSE 'B' END,
  CASE i % 2 WHEN 0 THEN '驾驶机动车应当遵守道路交通安全法律、法规。' ELSE '红灯表示禁止通行。' END,
  NULL, 131, 3, 3, 0, 1, -1, 0 FROM n;

-- right/wrong drill questions in subject 4's two chapters, so that it holds the 50 questions of its exam
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 44)
INSERT INTO Mock_Table SELECT 200 + i,
  '安全驾驶练习' || i || '：' || CASE i % 2 WHEN 0 THEN '驾驶机动车上路前，驾驶人和乘车人应当系好安全带。'
                                        ELSE '雨天路面湿滑时，可以保持原车速紧跟前车行驶。' END,
  '正确', '错误', NULL, NULL, CASE i % 2 WHEN 0 THEN 'A' ELSE 'B' END,
  CASE i % 2 WHEN 0 THEN '系好安全带能在事故中减少伤害。' ELSE '雨天应当降低车速，加大跟车距离。' END,
  NULL, CASE i % 2 WHEN 0 THEN 41 ELSE 42 END, 3, 3, 0, 4, -1, 0 FROM n;

INSERT INTO Dir_Table_Uyghur VALUES
 (1, 'يول قاتناش بىخەتەرلىك قانۇنى', 0, 2),
 (11, 'قاتناش سىگنالى', 1, 2),
 (2, 'بىخەتەر ھەيدەش', 0, 1),
 (21, 'ناچار ھاۋادا ھەيدەش', 2, 1),
 (3, 'ئومۇمىي مەشىق', 0, 97),
 (31, 'توغرا-خاتا سوئاللار', 3, 97);

INSERT INTO Mock_Table_Uyghur VALUES
 (1, 'قىزىل چىراغ يانغاندا ماشىنا توختاش سىزىقىنىڭ سىرتىدا توختىشى كېرەك.', 'توغرا', 'خاتا', NULL, NULL, 'A',
  'قىزىل چىراغ ئۆتۈشنى چەكلەيدۇ.', NULL, 11, 3, 3, 0),
 (2, 'ھاراق ئىچكەندىن كېيىن ماشىنا ھەيدىسە بولىدۇ.', 'توغرا', 'خاتا', NULL, NULL, 'B',
  'ھاراق ئىچكەندىن كېيىن ماشىنا ھەيدەشكە بولمايدۇ.', NULL, 11, 3, 3, 0),
 (3, 'تۇمانلىق كۈندە ماشىنا ھەيدىگەندە نېمە قىلىش كېرەك؟', 'تۇمان چىرىغىنى يېقىش', 'سۈرئەتنى ئاشۇرۇش', 'ئالدىدىكى ماشىنىغا يېقىن مېڭىش', 'سىگنال بەرمەسلىك', 'A',
  'تۇمانلىق كۈندە تۇمان چىرىغىنى يېقىپ ئاستا مېڭىش كېرەك.', NULL, 21, 1, 1, 0);

-- right/wrong drill questions, so that the older exam screen has its 100 questions in Uyghur too
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 97)
INSERT INTO Mock_Table_Uyghur SELECT 100 + i,
  'مەشىق سوئالى ' || i || ': ' || CASE i % 2 WHEN 0 THEN 'ماشىنا ھەيدىگەندە قاتناش قائىدىسىگە ئەمەل قىلىش كېرەك.'
                                            ELSE 'قىزىل چىراغ يانغاندا ماشىنا ئۆتۈپ كەتسە بولىدۇ.' END,
  'توغرا', 'خاتا', NULL, NULL, CASE i % 2 WHEN 0 THEN 'A' ELSE 'B' END,
  CASE i % 2 WHEN 0 THEN 'قاتناش قائىدىسىگە ئەمەل قىلىش كېرەك.' ELSE 'قىزىل چىراغ ئۆتۈشنى چەكلەيدۇ.' END,
  NULL, 31, 3, 3, 0 FROM n;

-- areas: a province (type 1), its cities (type 2) and their counties (type 3, parent_id the city)
INSERT INTO GovAreas VALUES
 (110000, 110000, '北京市', '北京', '中国,北京', '1', '010', '100000', '116.405285', '39.904989', 'beijing', 0, 'B'),
 (650000, 650000, '新疆维吾尔自治区', '新疆', '中国,新疆', '1', '', '', '87.617733', '43.792818', 'xinjiang', 0, 'X'),
 (650100, 650100, '乌鲁木齐市', '乌鲁木齐', '中国,新疆,乌鲁木齐', '2', '0991', '830002', '87.617733', '43.792818', 'wulumuqi', 650000, 'W'),
 (650200, 650200, '克拉玛依市', '克拉玛依', '中国,新疆,克拉玛依', '2', '0990', '834000', '84.873946', '45.595886', 'kelamayi', 650000, 'K'),
 (650102, 650102, '天山区', '天山', '中国,新疆,乌鲁木齐,天山', '3', '0991', '830002', '87.620116', '43.796428', 'tianshan', 650100, 'T'),
 (650103, 650103, '沙依巴克区', '沙依巴克', '中国,新疆,乌鲁木齐,沙依巴克', '3', '0991', '830000', '87.596639', '43.788872', 'shayibake', 650100, 'S'),
 (650104, 650104, '新市区', '新市', '中国,新疆,乌鲁木齐,新市', '3', '0991', '830011', '87.560653', '43.870882', 'xinshi', 650100, 'X');

INSERT INTO City_Table VALUES ('650100', '乌鲁木齐市', 'W', '2'), ('650200', '克拉玛依市', 'K', '2');
INSERT INTO County_Table VALUES ('650102', '天山区', '650100', 'T'), ('650103', '沙依巴克区', '650100', 'S');
INSERT INTO baidu_area VALUES ('乌鲁木齐市', '650100', '650000', '2', '92'), ('天山区', '650102', '650100', '3', '92');

COMMIT;
