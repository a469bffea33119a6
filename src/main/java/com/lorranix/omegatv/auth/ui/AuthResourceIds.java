/*
 * Supplies int ids to the auth UI code in two groups. The first group is 309 literal constants.
 * Each value is 0x7f0a0000 (2131361792) plus the last four hex digits of the constant's name, so
 * every value lies between 2131361845 and 2131363428, below Integer.MAX_VALUE. Together they form
 * one strictly ascending, duplicate-free sequence, written row by row in six columns. The second
 * group copies ids from the app's R.id class under the same names.
 */
package com.lorranix.omegatv.auth.ui;

// Resource id constants, each named after its hexadecimal value.
public final class AuthResourceIds {
  /**
   * 0x7f0a0035 = 2131361792 + 0x35 (53) = 2131361845, the smallest value here. The compiler checks
   * only that names are unique. Nothing checks that a value matches its name or that the column
   * order holds. Reading every sixth constant from here (0035, 0036, 003e, ...) gives ascending
   * values.
   */
  public static final int resourceId7f0a0035 = 2131361845;

  /**
   * The second column starts here: 0x17a is 378, and 2131361792 + 378 = 2131362170. It picks up
   * right after the first column, which ends at 0x179.
   */
  public static final int resourceId7f0a017a = 2131362170;

  /**
   * Third column: 0x283 = 643, giving 2131362435. The second column ends at 0x282, just before it.
   */
  public static final int resourceId7f0a0283 = 2131362435;

  /**
   * Fourth column: 0x37e = 894, giving 2131362686. It follows 0x374, the last value of the third
   * column, so columns are not always one apart.
   */
  public static final int resourceId7f0a037e = 2131362686;

  /**
   * Fifth column: 0x4ef = 1263, giving 2131363055, directly after 0x4ee, where the fourth column
   * ends.
   */
  public static final int resourceId7f0a04ef = 2131363055;

  /**
   * Sixth column: 0x57d = 1405, giving 2131363197. This column has 49 entries and the other five
   * have 52, so the last three rows hold five constants each.
   */
  public static final int resourceId7f0a057d = 2131363197;

  /**
   * A step of one in the hex suffix is a step of one in the value: 0x36 follows 0x35, so
   * 2131361846 follows 2131361845.
   */
  public static final int resourceId7f0a0036 = 2131361846;

  public static final int resourceId7f0a017b = 2131362171;

  /**
   * Suffixes can skip. 0x289 follows 0x283 in this column, so the value jumps by 6, from
   * 2131362435 to 2131362441.
   */
  public static final int resourceId7f0a0289 = 2131362441;

  /**
   * 0x3a7 = 935, so the value is 2131361792 + 935 = 2131362727. The entry above it in this column,
   * 0x37e, is 41 lower.
   */
  public static final int resourceId7f0a03a7 = 2131362727;

  /**
   * 0x4f0 = 1264 gives 2131363056. The hex carry from 0x4ef to 0x4f0 is still a step of one in
   * value.
   */
  public static final int resourceId7f0a04f0 = 2131363056;

  public static final int resourceId7f0a057e = 2131363198;

  /**
   * 0x3e is 62, giving 2131361854. The first column skips 0x37 through 0x3d.
   */
  public static final int resourceId7f0a003e = 2131361854;

  public static final int resourceId7f0a017c = 2131362172;

  /**
   * 0x28a = 650, giving 2131362442, one above 0x289.
   */
  public static final int resourceId7f0a028a = 2131362442;

  /**
   * 0x417 = 1047 gives 2131362839, a jump of 112 from 0x3a7.
   */
  public static final int resourceId7f0a0417 = 2131362839;

  public static final int resourceId7f0a04fb = 2131363067;

  public static final int resourceId7f0a0582 = 2131363202;

  public static final int resourceId7f0a0041 = 2131361857;

  public static final int resourceId7f0a017d = 2131362173;

  public static final int resourceId7f0a028c = 2131362444;

  /**
   * 0x419 = 1049 gives 2131362841. 0x418 is absent, so this column moves from 2131362839 straight
   * to 2131362841.
   */
  public static final int resourceId7f0a0419 = 2131362841;

  public static final int resourceId7f0a04fc = 2131363068;

  /**
   * 0x583 = 1411 gives 2131363203.
   */
  public static final int resourceId7f0a0583 = 2131363203;

  public static final int resourceId7f0a0042 = 2131361858;

  public static final int resourceId7f0a017e = 2131362174;

  public static final int resourceId7f0a028d = 2131362445;

  /**
   * Hex letters count as digits 10 to 15: 0x41a = 4·256 + 1·16 + 10 = 1050, so the value is
   * 2131362842.
   */
  public static final int resourceId7f0a041a = 2131362842;

  /**
   * 0x502 = 1282 gives 2131363074. The fifth column steps by 6 here, from 0x4fc (1276).
   */
  public static final int resourceId7f0a0502 = 2131363074;

  public static final int resourceId7f0a0584 = 2131363204;

  public static final int resourceId7f0a0044 = 2131361860;

  /**
   * 0x180 = 384 gives 2131362176. 0x17f is absent, so the value skips from 2131362174.
   */
  public static final int resourceId7f0a0180 = 2131362176;

  public static final int resourceId7f0a028e = 2131362446;

  public static final int resourceId7f0a041b = 2131362843;

  public static final int resourceId7f0a0503 = 2131363075;

  public static final int resourceId7f0a0586 = 2131363206;

  /**
   * 0x4e = 78 gives 2131361870, after a skip from 0x44 (68).
   */
  public static final int resourceId7f0a004e = 2131361870;

  public static final int resourceId7f0a0181 = 2131362177;

  public static final int resourceId7f0a028f = 2131362447;

  public static final int resourceId7f0a041c = 2131362844;

  public static final int resourceId7f0a0504 = 2131363076;

  public static final int resourceId7f0a0587 = 2131363207;

  public static final int resourceId7f0a004f = 2131361871;

  public static final int resourceId7f0a0183 = 2131362179;

  /**
   * 0x293 = 659, so 2131361792 + 659 = 2131362451.
   */
  public static final int resourceId7f0a0293 = 2131362451;

  public static final int resourceId7f0a041d = 2131362845;

  public static final int resourceId7f0a0505 = 2131363077;

  public static final int resourceId7f0a0588 = 2131363208;

  public static final int resourceId7f0a0050 = 2131361872;

  public static final int resourceId7f0a018d = 2131362189;

  /**
   * 0x2b5 = 693 gives 2131362485, a jump of 34 from 0x293.
   */
  public static final int resourceId7f0a02b5 = 2131362485;

  public static final int resourceId7f0a041e = 2131362846;

  public static final int resourceId7f0a0506 = 2131363078;

  /**
   * 0x590 = 1424 gives 2131363216. The entry above it in this column, 0x588, is 8 lower.
   */
  public static final int resourceId7f0a0590 = 2131363216;

  public static final int resourceId7f0a0051 = 2131361873;

  public static final int resourceId7f0a018e = 2131362190;

  public static final int resourceId7f0a02b6 = 2131362486;

  public static final int resourceId7f0a041f = 2131362847;

  public static final int resourceId7f0a0507 = 2131363079;

  public static final int resourceId7f0a0591 = 2131363217;

  public static final int resourceId7f0a0052 = 2131361874;

  public static final int resourceId7f0a018f = 2131362191;

  public static final int resourceId7f0a02b7 = 2131362487;

  public static final int resourceId7f0a0425 = 2131362853;

  public static final int resourceId7f0a0508 = 2131363080;

  public static final int resourceId7f0a0592 = 2131363218;

  /**
   * 0x73 = 115 gives 2131361907, a jump of 33 from 0x52.
   */
  public static final int resourceId7f0a0073 = 2131361907;

  /**
   * 0x194 = 404, giving 2131362196.
   */
  public static final int resourceId7f0a0194 = 2131362196;

  public static final int resourceId7f0a02b8 = 2131362488;

  public static final int resourceId7f0a0426 = 2131362854;

  public static final int resourceId7f0a0509 = 2131363081;

  public static final int resourceId7f0a0593 = 2131363219;

  public static final int resourceId7f0a007a = 2131361914;

  public static final int resourceId7f0a0196 = 2131362198;

  public static final int resourceId7f0a02b9 = 2131362489;

  public static final int resourceId7f0a0427 = 2131362855;

  public static final int resourceId7f0a050a = 2131363082;

  public static final int resourceId7f0a0594 = 2131363220;

  public static final int resourceId7f0a007b = 2131361915;

  /**
   * 0x198 = 408, giving 2131362200.
   */
  public static final int resourceId7f0a0198 = 2131362200;

  /**
   * 0x2bc = 700 gives 2131362492, 3 above 0x2b9.
   */
  public static final int resourceId7f0a02bc = 2131362492;

  public static final int resourceId7f0a0428 = 2131362856;

  public static final int resourceId7f0a050b = 2131363083;

  /**
   * 0x5a1 = 1441 gives 2131363233, 13 above 0x594.
   */
  public static final int resourceId7f0a05a1 = 2131363233;

  public static final int resourceId7f0a007c = 2131361916;

  public static final int resourceId7f0a0199 = 2131362201;

  public static final int resourceId7f0a02c4 = 2131362500;

  public static final int resourceId7f0a0429 = 2131362857;

  public static final int resourceId7f0a050c = 2131363084;

  public static final int resourceId7f0a05a2 = 2131363234;

  public static final int resourceId7f0a007d = 2131361917;

  public static final int resourceId7f0a019c = 2131362204;

  /**
   * 0x2d7 = 727 gives 2131362519.
   */
  public static final int resourceId7f0a02d7 = 2131362519;

  public static final int resourceId7f0a042a = 2131362858;

  public static final int resourceId7f0a050d = 2131363085;

  public static final int resourceId7f0a05a3 = 2131363235;

  public static final int resourceId7f0a007e = 2131361918;

  public static final int resourceId7f0a019d = 2131362205;

  public static final int resourceId7f0a02da = 2131362522;

  public static final int resourceId7f0a042b = 2131362859;

  public static final int resourceId7f0a050e = 2131363086;

  public static final int resourceId7f0a05a4 = 2131363236;

  /**
   * 0x80 = 128 gives 2131361920. Every suffix in this class is below 0x10000, so the upper half of
   * each value stays 0x7f0a.
   */
  public static final int resourceId7f0a0080 = 2131361920;

  public static final int resourceId7f0a019e = 2131362206;

  public static final int resourceId7f0a02db = 2131362523;

  public static final int resourceId7f0a042c = 2131362860;

  /**
   * 0x533 = 1331 gives 2131363123, a jump of 37 from 0x50e (1294).
   */
  public static final int resourceId7f0a0533 = 2131363123;

  /**
   * 0x5b7 = 1463 gives 2131363255.
   */
  public static final int resourceId7f0a05b7 = 2131363255;

  public static final int resourceId7f0a0083 = 2131361923;

  public static final int resourceId7f0a019f = 2131362207;

  public static final int resourceId7f0a02dc = 2131362524;

  public static final int resourceId7f0a042d = 2131362861;

  public static final int resourceId7f0a0534 = 2131363124;

  /**
   * 0x5d5 = 1493, giving 2131363285.
   */
  public static final int resourceId7f0a05d5 = 2131363285;

  public static final int resourceId7f0a0087 = 2131361927;

  public static final int resourceId7f0a01a2 = 2131362210;

  public static final int resourceId7f0a02dd = 2131362525;

  public static final int resourceId7f0a042e = 2131362862;

  public static final int resourceId7f0a0535 = 2131363125;

  public static final int resourceId7f0a05d8 = 2131363288;

  public static final int resourceId7f0a0088 = 2131361928;

  public static final int resourceId7f0a01a3 = 2131362211;

  public static final int resourceId7f0a02de = 2131362526;

  public static final int resourceId7f0a042f = 2131362863;

  public static final int resourceId7f0a0536 = 2131363126;

  public static final int resourceId7f0a05db = 2131363291;

  /**
   * 0x92 = 146 gives 2131361938.
   */
  public static final int resourceId7f0a0092 = 2131361938;

  public static final int resourceId7f0a01a4 = 2131362212;

  public static final int resourceId7f0a02df = 2131362527;

  public static final int resourceId7f0a0430 = 2131362864;

  public static final int resourceId7f0a0537 = 2131363127;

  public static final int resourceId7f0a05df = 2131363295;

  /**
   * 0x9a = 154, giving 2131361946.
   */
  public static final int resourceId7f0a009a = 2131361946;

  public static final int resourceId7f0a01a5 = 2131362213;

  /**
   * 0x2f5 = 757 gives 2131362549, 22 above 0x2df (735).
   */
  public static final int resourceId7f0a02f5 = 2131362549;

  public static final int resourceId7f0a0431 = 2131362865;

  public static final int resourceId7f0a0538 = 2131363128;

  /**
   * 0x5fa = 1530 gives 2131363322.
   */
  public static final int resourceId7f0a05fa = 2131363322;

  /**
   * 0xa1 = 161 gives 2131361953.
   */
  public static final int resourceId7f0a00a1 = 2131361953;

  public static final int resourceId7f0a01a6 = 2131362214;

  public static final int resourceId7f0a02f6 = 2131362550;

  public static final int resourceId7f0a0432 = 2131362866;

  public static final int resourceId7f0a0539 = 2131363129;

  /**
   * 0x607 = 1543, giving 2131363335. The sixth column moves into the 0x6xx suffixes here.
   */
  public static final int resourceId7f0a0607 = 2131363335;

  public static final int resourceId7f0a00a2 = 2131361954;

  public static final int resourceId7f0a01a9 = 2131362217;

  public static final int resourceId7f0a02f7 = 2131362551;

  public static final int resourceId7f0a0433 = 2131362867;

  public static final int resourceId7f0a053a = 2131363130;

  public static final int resourceId7f0a060c = 2131363340;

  public static final int resourceId7f0a00a3 = 2131361955;

  public static final int resourceId7f0a01aa = 2131362218;

  public static final int resourceId7f0a02f8 = 2131362552;

  public static final int resourceId7f0a0434 = 2131362868;

  public static final int resourceId7f0a053b = 2131363131;

  public static final int resourceId7f0a0614 = 2131363348;

  /**
   * 0xb9 = 185 gives 2131361977.
   */
  public static final int resourceId7f0a00b9 = 2131361977;

  public static final int resourceId7f0a01ab = 2131362219;

  public static final int resourceId7f0a02f9 = 2131362553;

  public static final int resourceId7f0a0435 = 2131362869;

  public static final int resourceId7f0a053c = 2131363132;

  public static final int resourceId7f0a0615 = 2131363349;

  public static final int resourceId7f0a00ba = 2131361978;

  public static final int resourceId7f0a01ac = 2131362220;

  public static final int resourceId7f0a02fa = 2131362554;

  public static final int resourceId7f0a0436 = 2131362870;

  public static final int resourceId7f0a053d = 2131363133;

  public static final int resourceId7f0a0616 = 2131363350;

  public static final int resourceId7f0a00ca = 2131361994;

  public static final int resourceId7f0a01ad = 2131362221;

  public static final int resourceId7f0a02fb = 2131362555;

  public static final int resourceId7f0a0437 = 2131362871;

  public static final int resourceId7f0a053e = 2131363134;

  public static final int resourceId7f0a0617 = 2131363351;

  public static final int resourceId7f0a00cb = 2131361995;

  public static final int resourceId7f0a01ae = 2131362222;

  public static final int resourceId7f0a02fc = 2131362556;

  /**
   * 0x465 = 1125 gives 2131362917, 46 above 0x437 (1079).
   */
  public static final int resourceId7f0a0465 = 2131362917;

  public static final int resourceId7f0a053f = 2131363135;

  public static final int resourceId7f0a0618 = 2131363352;

  /**
   * 0xd0 = 208 gives 2131362000.
   */
  public static final int resourceId7f0a00d0 = 2131362000;

  public static final int resourceId7f0a01af = 2131362223;

  public static final int resourceId7f0a02fd = 2131362557;

  public static final int resourceId7f0a0466 = 2131362918;

  /**
   * 0x540 = 1344 gives 2131363136, one above 0x53f, another hex carry.
   */
  public static final int resourceId7f0a0540 = 2131363136;

  public static final int resourceId7f0a0619 = 2131363353;

  public static final int resourceId7f0a00d1 = 2131362001;

  public static final int resourceId7f0a01b0 = 2131362224;

  public static final int resourceId7f0a02fe = 2131362558;

  public static final int resourceId7f0a0467 = 2131362919;

  public static final int resourceId7f0a0541 = 2131363137;

  public static final int resourceId7f0a061a = 2131363354;

  /**
   * 0xde = 222 gives 2131362014.
   */
  public static final int resourceId7f0a00de = 2131362014;

  public static final int resourceId7f0a01b1 = 2131362225;

  /**
   * 0x317 = 791, giving 2131362583, 25 above 0x2fe (766).
   */
  public static final int resourceId7f0a0317 = 2131362583;

  public static final int resourceId7f0a0468 = 2131362920;

  public static final int resourceId7f0a0542 = 2131363138;

  public static final int resourceId7f0a061b = 2131363355;

  /**
   * 0xe6 = 230, giving 2131362022.
   */
  public static final int resourceId7f0a00e6 = 2131362022;

  public static final int resourceId7f0a01bb = 2131362235;

  public static final int resourceId7f0a031a = 2131362586;

  public static final int resourceId7f0a0469 = 2131362921;

  public static final int resourceId7f0a0543 = 2131363139;

  /**
   * 0x626 = 1574 gives 2131363366.
   */
  public static final int resourceId7f0a0626 = 2131363366;

  /**
   * 0x127 = 295 gives 2131362087, 65 above 0xe6 (230).
   */
  public static final int resourceId7f0a0127 = 2131362087;

  public static final int resourceId7f0a01bc = 2131362236;

  public static final int resourceId7f0a031b = 2131362587;

  public static final int resourceId7f0a046a = 2131362922;

  public static final int resourceId7f0a0544 = 2131363140;

  public static final int resourceId7f0a062a = 2131363370;

  public static final int resourceId7f0a0134 = 2131362100;

  /**
   * 0x232 = 562 gives 2131362354. This is a jump of 118 from 0x1bc (444), the largest step in the
   * second column.
   */
  public static final int resourceId7f0a0232 = 2131362354;

  public static final int resourceId7f0a031c = 2131362588;

  public static final int resourceId7f0a046b = 2131362923;

  public static final int resourceId7f0a0545 = 2131363141;

  public static final int resourceId7f0a062b = 2131363371;

  public static final int resourceId7f0a0135 = 2131362101;

  public static final int resourceId7f0a0236 = 2131362358;

  public static final int resourceId7f0a031d = 2131362589;

  /**
   * 0x482 = 1154 gives 2131362946.
   */
  public static final int resourceId7f0a0482 = 2131362946;

  public static final int resourceId7f0a0546 = 2131363142;

  public static final int resourceId7f0a062c = 2131363372;

  /**
   * 0x13f = 319 gives 2131362111.
   */
  public static final int resourceId7f0a013f = 2131362111;

  public static final int resourceId7f0a0240 = 2131362368;

  public static final int resourceId7f0a031e = 2131362590;

  public static final int resourceId7f0a048a = 2131362954;

  public static final int resourceId7f0a0547 = 2131363143;

  public static final int resourceId7f0a062d = 2131363373;

  public static final int resourceId7f0a0143 = 2131362115;

  public static final int resourceId7f0a0242 = 2131362370;

  /**
   * 0x320 = 800 gives 2131362592.
   */
  public static final int resourceId7f0a0320 = 2131362592;

  public static final int resourceId7f0a048b = 2131362955;

  public static final int resourceId7f0a0548 = 2131363144;

  public static final int resourceId7f0a062e = 2131363374;

  public static final int resourceId7f0a0146 = 2131362118;

  public static final int resourceId7f0a024a = 2131362378;

  /**
   * 0x339 = 825, giving 2131362617.
   */
  public static final int resourceId7f0a0339 = 2131362617;

  public static final int resourceId7f0a048c = 2131362956;

  public static final int resourceId7f0a0549 = 2131363145;

  public static final int resourceId7f0a062f = 2131363375;

  public static final int resourceId7f0a0150 = 2131362128;

  /**
   * 0x26c = 620 gives 2131362412.
   */
  public static final int resourceId7f0a026c = 2131362412;

  public static final int resourceId7f0a033d = 2131362621;

  public static final int resourceId7f0a048d = 2131362957;

  public static final int resourceId7f0a054a = 2131363146;

  public static final int resourceId7f0a0631 = 2131363377;

  public static final int resourceId7f0a0151 = 2131362129;

  public static final int resourceId7f0a026d = 2131362413;

  public static final int resourceId7f0a033e = 2131362622;

  public static final int resourceId7f0a048e = 2131362958;

  public static final int resourceId7f0a054b = 2131363147;

  public static final int resourceId7f0a0635 = 2131363381;

  public static final int resourceId7f0a0153 = 2131362131;

  public static final int resourceId7f0a0273 = 2131362419;

  public static final int resourceId7f0a033f = 2131362623;

  /**
   * 0x4af = 1199 gives 2131362991.
   */
  public static final int resourceId7f0a04af = 2131362991;

  public static final int resourceId7f0a054c = 2131363148;

  /**
   * 0x63e = 1598 gives 2131363390.
   */
  public static final int resourceId7f0a063e = 2131363390;

  public static final int resourceId7f0a0155 = 2131362133;

  public static final int resourceId7f0a0274 = 2131362420;

  /**
   * 0x35e = 862 gives 2131362654.
   */
  public static final int resourceId7f0a035e = 2131362654;

  public static final int resourceId7f0a04b9 = 2131363001;

  /**
   * 0x553 = 1363 gives 2131363155.
   */
  public static final int resourceId7f0a0553 = 2131363155;

  public static final int resourceId7f0a0641 = 2131363393;

  public static final int resourceId7f0a0156 = 2131362134;

  public static final int resourceId7f0a0277 = 2131362423;

  public static final int resourceId7f0a035f = 2131362655;

  /**
   * 0x4d4 = 1236, giving 2131363028.
   */
  public static final int resourceId7f0a04d4 = 2131363028;

  public static final int resourceId7f0a055e = 2131363166;

  /**
   * 0x65f = 1631 gives 2131363423.
   */
  public static final int resourceId7f0a065f = 2131363423;

  public static final int resourceId7f0a0157 = 2131362135;

  public static final int resourceId7f0a027a = 2131362426;

  public static final int resourceId7f0a0363 = 2131362659;

  public static final int resourceId7f0a04d5 = 2131363029;

  public static final int resourceId7f0a055f = 2131363167;

  public static final int resourceId7f0a0661 = 2131363425;

  public static final int resourceId7f0a0158 = 2131362136;

  public static final int resourceId7f0a027b = 2131362427;

  public static final int resourceId7f0a036a = 2131362666;

  /**
   * 0x4da = 1242 gives 2131363034.
   */
  public static final int resourceId7f0a04da = 2131363034;

  public static final int resourceId7f0a0560 = 2131363168;

  public static final int resourceId7f0a0662 = 2131363426;

  public static final int resourceId7f0a0159 = 2131362137;

  public static final int resourceId7f0a027c = 2131362428;

  public static final int resourceId7f0a036b = 2131362667;

  public static final int resourceId7f0a04db = 2131363035;

  public static final int resourceId7f0a0561 = 2131363169;

  public static final int resourceId7f0a0663 = 2131363427;

  /**
   * 0x176 = 374, giving 2131362166.
   */
  public static final int resourceId7f0a0176 = 2131362166;

  public static final int resourceId7f0a027f = 2131362431;

  public static final int resourceId7f0a036c = 2131362668;

  public static final int resourceId7f0a04df = 2131363039;

  /**
   * 0x576 = 1398 gives 2131363190.
   */
  public static final int resourceId7f0a0576 = 2131363190;

  /**
   * 0x664 = 1636 gives 2131363428, the largest value here and the last entry of the sixth column.
   * From the next row on, each row has five constants.
   */
  public static final int resourceId7f0a0664 = 2131363428;

  public static final int resourceId7f0a0177 = 2131362167;

  public static final int resourceId7f0a0280 = 2131362432;

  public static final int resourceId7f0a036d = 2131362669;

  public static final int resourceId7f0a04e1 = 2131363041;

  public static final int resourceId7f0a0578 = 2131363192;

  /**
   * First five-entry row: 0x178 = 376 gives 2131362168. This row has no sixth-column constant.
   */
  public static final int resourceId7f0a0178 = 2131362168;

  public static final int resourceId7f0a0281 = 2131362433;

  public static final int resourceId7f0a036e = 2131362670;

  public static final int resourceId7f0a04ed = 2131363053;

  public static final int resourceId7f0a057a = 2131363194;

  /**
   * Last row: 0x179 = 377 gives 2131362169. It ends the first column, one below 0x17a at the head
   * of the second.
   */
  public static final int resourceId7f0a0179 = 2131362169;

  public static final int resourceId7f0a0282 = 2131362434;

  public static final int resourceId7f0a0374 = 2131362676;

  public static final int resourceId7f0a04ee = 2131363054;

  /**
   * 0x57b = 1403 gives 2131363195. It closes the fifth column just below 0x57d (2131363197), where
   * the sixth column begins.
   */
  public static final int resourceId7f0a057b = 2131363195;

  // View and navigation ids that the auth screens look up by name.
  public static final int actionDefault = tv.hls.omegatv.box.R.id.actionDefault;
  /**
   * Each field from here on is set from the R.id field of the same name, so its value is whatever
   * R.id holds, not a literal in this class. If R.id lacks the name, this class does not compile.
   */
  public static final int actionText = tv.hls.omegatv.box.R.id.actionText;
  public static final int actionToSelectTariff = tv.hls.omegatv.box.R.id.actionToSelectTariff;
  public static final int additionalInfo = tv.hls.omegatv.box.R.id.additionalInfo;
  public static final int agreementText = tv.hls.omegatv.box.R.id.agreementText;
  public static final int anchorViewId = tv.hls.omegatv.box.R.id.anchorViewId;
  public static final int arrowImage = tv.hls.omegatv.box.R.id.arrowImage;
  public static final int backIcon = tv.hls.omegatv.box.R.id.backIcon;
  public static final int balanceBlock = tv.hls.omegatv.box.R.id.balanceBlock;
  public static final int balanceText = tv.hls.omegatv.box.R.id.balanceText;
  public static final int bannerFrame = tv.hls.omegatv.box.R.id.bannerFrame;
  public static final int bannerIcon = tv.hls.omegatv.box.R.id.bannerIcon;
  public static final int bannerRow = tv.hls.omegatv.box.R.id.bannerRow;
  public static final int bannerText = tv.hls.omegatv.box.R.id.bannerText;
  public static final int bottomDivider = tv.hls.omegatv.box.R.id.bottomDivider;
  public static final int bottomFrame = tv.hls.omegatv.box.R.id.bottomFrame;
  public static final int bottomLayout = tv.hls.omegatv.box.R.id.bottomLayout;
  public static final int bottomRow = tv.hls.omegatv.box.R.id.bottomRow;
  public static final int captionText = tv.hls.omegatv.box.R.id.captionText;
  public static final int channelCount = tv.hls.omegatv.box.R.id.channelCount;
  public static final int channelCountHd = tv.hls.omegatv.box.R.id.channelCountHd;
  public static final int checkIcon = tv.hls.omegatv.box.R.id.checkIcon;
  public static final int chevronIcon = tv.hls.omegatv.box.R.id.chevronIcon;
  public static final int clearIcon = tv.hls.omegatv.box.R.id.clearIcon;
  public static final int clickArea = tv.hls.omegatv.box.R.id.clickArea;
  public static final int closeIcon = tv.hls.omegatv.box.R.id.closeIcon;
  public static final int closeImage = tv.hls.omegatv.box.R.id.closeImage;
  public static final int codeColumn = tv.hls.omegatv.box.R.id.codeColumn;
  public static final int codeEntry = tv.hls.omegatv.box.R.id.codeEntry;
  public static final int codeRow = tv.hls.omegatv.box.R.id.codeRow;
  public static final int codeText = tv.hls.omegatv.box.R.id.codeText;
  public static final int constrainedViewId = tv.hls.omegatv.box.R.id.constrainedViewId;
  public static final int contactText = tv.hls.omegatv.box.R.id.contactText;
  public static final int container = tv.hls.omegatv.box.R.id.container;
  public static final int contentLayout = tv.hls.omegatv.box.R.id.contentLayout;
  public static final int continueBlock = tv.hls.omegatv.box.R.id.continueBlock;
  public static final int continueHead = tv.hls.omegatv.box.R.id.continueHead;
  public static final int continueIv = tv.hls.omegatv.box.R.id.continueIv;
  public static final int continueProgramDate = tv.hls.omegatv.box.R.id.continueProgramDate;
  public static final int continueProgramHead = tv.hls.omegatv.box.R.id.continueProgramHead;
  public static final int continueProgramText = tv.hls.omegatv.box.R.id.continueProgramText;
  public static final int continueProgress = tv.hls.omegatv.box.R.id.continueProgress;
  public static final int continueTime = tv.hls.omegatv.box.R.id.continueTime;
  public static final int copyrightText = tv.hls.omegatv.box.R.id.copyrightText;
  public static final int countryCodeText = tv.hls.omegatv.box.R.id.countryCodeText;
  public static final int countryLabel = tv.hls.omegatv.box.R.id.countryLabel;
  public static final int countryLayout = tv.hls.omegatv.box.R.id.countryLayout;
  public static final int countryList = tv.hls.omegatv.box.R.id.countryList;
  public static final int countryRow = tv.hls.omegatv.box.R.id.countryRow;
  public static final int currentLabel = tv.hls.omegatv.box.R.id.currentLabel;
  public static final int description = tv.hls.omegatv.box.R.id.description;
  public static final int deviceText = tv.hls.omegatv.box.R.id.deviceText;
  public static final int dialCodeText = tv.hls.omegatv.box.R.id.dialCodeText;
  /**
   * The dialog-prefixed ids are copied from R.id one for one, like the rest; this class adds no
   * value or check of its own.
   */
  public static final int dialogAppInfoBlock = tv.hls.omegatv.box.R.id.dialogAppInfoBlock;
  public static final int dialogAppPackage = tv.hls.omegatv.box.R.id.dialogAppPackage;
  public static final int dialogAppVersion = tv.hls.omegatv.box.R.id.dialogAppVersion;
  public static final int dialogButtonDividerBlock = tv.hls.omegatv.box.R.id.dialogButtonDividerBlock;
  public static final int dialogButtonsBlock = tv.hls.omegatv.box.R.id.dialogButtonsBlock;
  public static final int dialogHead = tv.hls.omegatv.box.R.id.dialogHead;
  public static final int dialogHeadBlock = tv.hls.omegatv.box.R.id.dialogHeadBlock;
  public static final int dialogInfoBlock = tv.hls.omegatv.box.R.id.dialogInfoBlock;
  public static final int dialogMessage = tv.hls.omegatv.box.R.id.dialogMessage;
  public static final int dialogNegativeButton = tv.hls.omegatv.box.R.id.dialogNegativeButton;
  public static final int dialogNegativeButtonBlock = tv.hls.omegatv.box.R.id.dialogNegativeButtonBlock;
  public static final int dialogPict = tv.hls.omegatv.box.R.id.dialogPict;
  public static final int dialogPictBlock = tv.hls.omegatv.box.R.id.dialogPictBlock;
  public static final int dialogPositiveButton = tv.hls.omegatv.box.R.id.dialogPositiveButton;
  public static final int dialogPositiveButtonBlock = tv.hls.omegatv.box.R.id.dialogPositiveButtonBlock;
  public static final int dialogProgressbarBlock = tv.hls.omegatv.box.R.id.dialogProgressbarBlock;
  public static final int dialogSupportInfoBlock = tv.hls.omegatv.box.R.id.dialogSupportInfoBlock;
  public static final int dialogSupportPhone = tv.hls.omegatv.box.R.id.dialogSupportPhone;
  public static final int dialogSupportUrl = tv.hls.omegatv.box.R.id.dialogSupportUrl;
  public static final int dialogTariff = tv.hls.omegatv.box.R.id.dialogTariff;
  public static final int dialogTimerBlock = tv.hls.omegatv.box.R.id.dialogTimerBlock;
  public static final int dialogTimerMinutes = tv.hls.omegatv.box.R.id.dialogTimerMinutes;
  public static final int dialogTimerProgressbarBlock = tv.hls.omegatv.box.R.id.dialogTimerProgressbarBlock;
  public static final int dialogTimerSeconds = tv.hls.omegatv.box.R.id.dialogTimerSeconds;
  public static final int dialogUniq = tv.hls.omegatv.box.R.id.dialogUniq;
  public static final int disclaimerText = tv.hls.omegatv.box.R.id.disclaimerText;
  public static final int dividerView = tv.hls.omegatv.box.R.id.dividerView;
  public static final int endGuide = tv.hls.omegatv.box.R.id.endGuide;
  public static final int errorText = tv.hls.omegatv.box.R.id.errorText;
  public static final int faqText = tv.hls.omegatv.box.R.id.faqText;
  public static final int flagIcon = tv.hls.omegatv.box.R.id.flagIcon;
  public static final int flagImage = tv.hls.omegatv.box.R.id.flagImage;
  public static final int footerBlock = tv.hls.omegatv.box.R.id.footerBlock;
  public static final int footerLayout = tv.hls.omegatv.box.R.id.footerLayout;
  public static final int footerRow = tv.hls.omegatv.box.R.id.footerRow;
  public static final int footerText = tv.hls.omegatv.box.R.id.footerText;
  public static final int footnoteText = tv.hls.omegatv.box.R.id.footnoteText;
  public static final int formLayout = tv.hls.omegatv.box.R.id.formLayout;
  public static final int frameContainer = tv.hls.omegatv.box.R.id.frameContainer;
  /**
   * The seven guideline ids, guidelineBottom through guidelineTop, each come straight from R.id.
   */
  public static final int guidelineBottom = tv.hls.omegatv.box.R.id.guidelineBottom;
  public static final int guidelineCenter = tv.hls.omegatv.box.R.id.guidelineCenter;
  public static final int guidelineEnd = tv.hls.omegatv.box.R.id.guidelineEnd;
  public static final int guidelineLeft = tv.hls.omegatv.box.R.id.guidelineLeft;
  public static final int guidelineRight = tv.hls.omegatv.box.R.id.guidelineRight;
  public static final int guidelineStart = tv.hls.omegatv.box.R.id.guidelineStart;
  public static final int guidelineTop = tv.hls.omegatv.box.R.id.guidelineTop;
  public static final int headerView = tv.hls.omegatv.box.R.id.headerView;
  public static final int helpDetailText = tv.hls.omegatv.box.R.id.helpDetailText;
  public static final int helpIcon = tv.hls.omegatv.box.R.id.helpIcon;
  public static final int helpText = tv.hls.omegatv.box.R.id.helpText;
  public static final int helperText = tv.hls.omegatv.box.R.id.helperText;
  public static final int hintLabel = tv.hls.omegatv.box.R.id.hintLabel;
  public static final int hintText = tv.hls.omegatv.box.R.id.hintText;
  public static final int iconImage = tv.hls.omegatv.box.R.id.iconImage;
  public static final int imageLeft = tv.hls.omegatv.box.R.id.imageLeft;
  public static final int imageRight = tv.hls.omegatv.box.R.id.imageRight;
  public static final int infoView = tv.hls.omegatv.box.R.id.infoView;
  public static final int inputField = tv.hls.omegatv.box.R.id.inputField;
  public static final int inputLayout = tv.hls.omegatv.box.R.id.inputLayout;
  public static final int itemContainer = tv.hls.omegatv.box.R.id.itemContainer;
  public static final int itemDivider = tv.hls.omegatv.box.R.id.itemDivider;
  public static final int itemTitleText = tv.hls.omegatv.box.R.id.itemTitleText;
  public static final int keypadRow = tv.hls.omegatv.box.R.id.keypadRow;
  public static final int keypadText = tv.hls.omegatv.box.R.id.keypadText;
  /**
   * labelOne to labelSeven are all here, with labelText among them. They are listed
   * alphabetically, not in number order.
   */
  public static final int labelFive = tv.hls.omegatv.box.R.id.labelFive;
  public static final int labelFour = tv.hls.omegatv.box.R.id.labelFour;
  public static final int labelOne = tv.hls.omegatv.box.R.id.labelOne;
  public static final int labelSeven = tv.hls.omegatv.box.R.id.labelSeven;
  public static final int labelSix = tv.hls.omegatv.box.R.id.labelSix;
  public static final int labelText = tv.hls.omegatv.box.R.id.labelText;
  public static final int labelThree = tv.hls.omegatv.box.R.id.labelThree;
  public static final int labelTwo = tv.hls.omegatv.box.R.id.labelTwo;
  public static final int leadingDivider = tv.hls.omegatv.box.R.id.leadingDivider;
  public static final int legalText = tv.hls.omegatv.box.R.id.legalText;
  public static final int linkText = tv.hls.omegatv.box.R.id.linkText;
  public static final int loadingBar = tv.hls.omegatv.box.R.id.loadingBar;
  public static final int logo = tv.hls.omegatv.box.R.id.logo;
  public static final int logoImage = tv.hls.omegatv.box.R.id.logoImage;
  public static final int messageBlock = tv.hls.omegatv.box.R.id.messageBlock;
  public static final int messageText = tv.hls.omegatv.box.R.id.messageText;
  public static final int middleLayout = tv.hls.omegatv.box.R.id.middleLayout;
  public static final int nextButton = tv.hls.omegatv.box.R.id.nextButton;
  public static final int nextButtonImage = tv.hls.omegatv.box.R.id.nextButtonImage;
  public static final int nextButtonTitle = tv.hls.omegatv.box.R.id.nextButtonTitle;
  public static final int noteText = tv.hls.omegatv.box.R.id.noteText;
  public static final int noticeFrame = tv.hls.omegatv.box.R.id.noticeFrame;
  public static final int noticeText = tv.hls.omegatv.box.R.id.noticeText;
  public static final int optionColumn = tv.hls.omegatv.box.R.id.optionColumn;
  public static final int optionRow = tv.hls.omegatv.box.R.id.optionRow;
  public static final int optionsLayout = tv.hls.omegatv.box.R.id.optionsLayout;
  public static final int overlayFrame = tv.hls.omegatv.box.R.id.overlayFrame;
  public static final int phoneEdit = tv.hls.omegatv.box.R.id.phoneEdit;
  public static final int phoneHint = tv.hls.omegatv.box.R.id.phoneHint;
  public static final int phoneLabel = tv.hls.omegatv.box.R.id.phoneLabel;
  public static final int phoneLayout = tv.hls.omegatv.box.R.id.phoneLayout;
  public static final int phoneText = tv.hls.omegatv.box.R.id.phoneText;
  public static final int pinContainer = tv.hls.omegatv.box.R.id.pinContainer;
  public static final int pinEntry = tv.hls.omegatv.box.R.id.pinEntry;
  public static final int pinRow = tv.hls.omegatv.box.R.id.pinRow;
  public static final int price = tv.hls.omegatv.box.R.id.price;
  public static final int priceMonth = tv.hls.omegatv.box.R.id.priceMonth;
  public static final int primaryButton = tv.hls.omegatv.box.R.id.primaryButton;
  public static final int primaryOptionText = tv.hls.omegatv.box.R.id.primaryOptionText;
  public static final int primaryText = tv.hls.omegatv.box.R.id.primaryText;
  public static final int privacyText = tv.hls.omegatv.box.R.id.privacyText;
  public static final int progressFrame = tv.hls.omegatv.box.R.id.progressFrame;
  public static final int promoDaysCount = tv.hls.omegatv.box.R.id.promoDaysCount;
  public static final int promoPeriod = tv.hls.omegatv.box.R.id.promoPeriod;
  public static final int recyclerView = tv.hls.omegatv.box.R.id.recyclerView;
  public static final int regionText = tv.hls.omegatv.box.R.id.regionText;
  public static final int resendText = tv.hls.omegatv.box.R.id.resendText;
  public static final int searchIcon = tv.hls.omegatv.box.R.id.searchIcon;
  public static final int searchText = tv.hls.omegatv.box.R.id.searchText;
  public static final int secondaryButton = tv.hls.omegatv.box.R.id.secondaryButton;
  public static final int secondaryOptionText = tv.hls.omegatv.box.R.id.secondaryOptionText;
  public static final int secondaryText = tv.hls.omegatv.box.R.id.secondaryText;
  public static final int separatorBarrier = tv.hls.omegatv.box.R.id.separatorBarrier;
  public static final int serialNumber = tv.hls.omegatv.box.R.id.serialNumber;
  public static final int startGuide = tv.hls.omegatv.box.R.id.startGuide;
  /**
   * Only messages 3 to 6 of the startTariffFragmentMessage series are copied here.
   */
  public static final int startTariffFragmentMessage3 = tv.hls.omegatv.box.R.id.startTariffFragmentMessage3;
  public static final int startTariffFragmentMessage4 = tv.hls.omegatv.box.R.id.startTariffFragmentMessage4;
  public static final int startTariffFragmentMessage5 = tv.hls.omegatv.box.R.id.startTariffFragmentMessage5;
  public static final int startTariffFragmentMessage6 = tv.hls.omegatv.box.R.id.startTariffFragmentMessage6;
  public static final int startTariffMessageBlockDop = tv.hls.omegatv.box.R.id.startTariffMessageBlockDop;
  /**
   * stepOneGroup to stepFourGroup are listed alphabetically: Four, One, Three, Two.
   */
  public static final int stepFourGroup = tv.hls.omegatv.box.R.id.stepFourGroup;
  public static final int stepOneGroup = tv.hls.omegatv.box.R.id.stepOneGroup;
  public static final int stepThreeGroup = tv.hls.omegatv.box.R.id.stepThreeGroup;
  public static final int stepTwoGroup = tv.hls.omegatv.box.R.id.stepTwoGroup;
  public static final int submitButton = tv.hls.omegatv.box.R.id.submitButton;
  public static final int subtitleText = tv.hls.omegatv.box.R.id.subtitleText;
  public static final int supportText = tv.hls.omegatv.box.R.id.supportText;
  public static final int tariffName = tv.hls.omegatv.box.R.id.tariffName;
  public static final int tariffsBlock = tv.hls.omegatv.box.R.id.tariffsBlock;
  public static final int tariffsList = tv.hls.omegatv.box.R.id.tariffsList;
  public static final int termsText = tv.hls.omegatv.box.R.id.termsText;
  public static final int tertiaryOptionText = tv.hls.omegatv.box.R.id.tertiaryOptionText;
  public static final int timerText = tv.hls.omegatv.box.R.id.timerText;
  public static final int titleText = tv.hls.omegatv.box.R.id.titleText;
  public static final int topDivider = tv.hls.omegatv.box.R.id.topDivider;
  public static final int topFrame = tv.hls.omegatv.box.R.id.topFrame;
  public static final int topLayout = tv.hls.omegatv.box.R.id.topLayout;
  public static final int trailingDivider = tv.hls.omegatv.box.R.id.trailingDivider;
  public static final int valueText = tv.hls.omegatv.box.R.id.valueText;
  /**
   * Like every field here, versionText is only copied; the class has no methods, so nothing in it
   * reads these values.
   */
  public static final int versionText = tv.hls.omegatv.box.R.id.versionText;
}
