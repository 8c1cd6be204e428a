package app.resources;

// String resource ids, named by their entry index within the type.
public final class StringIds {
/**
 * Each value is 0x7F140000 (2132017152) plus the index in the field name: 2132017152 + 187 =
 * 2132017339 = 0x7F1400BB. The top byte is the package, the next byte 0x14 is the type shared by
 * every field here, and the low 16 bits are the entry, so an index must stay below 65536.
 */
public static int stringEntry187 = 2132017339;
/**
 * Fields run in rows of eight, one per column, and indices rise down each column (187, 188, 189 in
 * the first). File order is therefore not index order, and nothing here depends on it.
 */
public static int stringEntry557 = 2132017709;
public static int stringEntry812 = 2132017964;
public static int stringEntry918 = 2132018070;
/**
 * 1032 is 0x408, so 2132017152 + 1032 = 2132018184 = 0x7F140408.
 */
public static int stringEntry1032 = 2132018184;
public static int stringEntry1089 = 2132018241;
public static int stringEntry1168 = 2132018320;
public static int stringEntry1230 = 2132018382;
public static int stringEntry188 = 2132017340;
public static int stringEntry558 = 2132017710;
public static int stringEntry813 = 2132017965;
/**
 * Indices skip values. This column goes from 918 to 923, so ids 2132018071 to 2132018074 have no
 * field and cannot be reached by adding one to a neighbour.
 */
public static int stringEntry923 = 2132018075;
public static int stringEntry1033 = 2132018185;
public static int stringEntry1090 = 2132018242;
public static int stringEntry1169 = 2132018321;
public static int stringEntry1231 = 2132018383;
/**
 * The fields are static but not final. Java therefore reads each value at run time rather than
 * copying a compile-time constant into the code that uses it.
 */
public static int stringEntry189 = 2132017341;
public static int stringEntry559 = 2132017711;
public static int stringEntry815 = 2132017967;
public static int stringEntry924 = 2132018076;
public static int stringEntry1034 = 2132018186;
public static int stringEntry1091 = 2132018243;
public static int stringEntry1170 = 2132018322;
public static int stringEntry1232 = 2132018384;
public static int stringEntry190 = 2132017342;
public static int stringEntry560 = 2132017712;
public static int stringEntry818 = 2132017970;
public static int stringEntry926 = 2132018078;
public static int stringEntry1035 = 2132018187;
public static int stringEntry1092 = 2132018244;
public static int stringEntry1171 = 2132018323;
public static int stringEntry1233 = 2132018385;
/**
 * The first column jumps from 190 to 203; the entries between are not declared here.
 */
public static int stringEntry203 = 2132017355;
public static int stringEntry561 = 2132017713;
public static int stringEntry819 = 2132017971;
public static int stringEntry927 = 2132018079;
public static int stringEntry1036 = 2132018188;
public static int stringEntry1093 = 2132018245;
public static int stringEntry1172 = 2132018324;
public static int stringEntry1234 = 2132018386;
public static int stringEntry204 = 2132017356;
public static int stringEntry562 = 2132017714;
public static int stringEntry820 = 2132017972;
public static int stringEntry928 = 2132018080;
public static int stringEntry1037 = 2132018189;
public static int stringEntry1094 = 2132018246;
public static int stringEntry1173 = 2132018325;
public static int stringEntry1235 = 2132018387;
public static int stringEntry205 = 2132017357;
public static int stringEntry563 = 2132017715;
public static int stringEntry821 = 2132017973;
public static int stringEntry929 = 2132018081;
public static int stringEntry1038 = 2132018190;
public static int stringEntry1095 = 2132018247;
public static int stringEntry1174 = 2132018326;
public static int stringEntry1236 = 2132018388;
public static int stringEntry206 = 2132017358;
public static int stringEntry564 = 2132017716;
public static int stringEntry822 = 2132017974;
public static int stringEntry930 = 2132018082;
public static int stringEntry1039 = 2132018191;
public static int stringEntry1096 = 2132018248;
public static int stringEntry1175 = 2132018327;
public static int stringEntry1237 = 2132018389;
public static int stringEntry207 = 2132017359;
public static int stringEntry566 = 2132017718;
public static int stringEntry823 = 2132017975;
public static int stringEntry931 = 2132018083;
public static int stringEntry1040 = 2132018192;
public static int stringEntry1097 = 2132018249;
public static int stringEntry1176 = 2132018328;
public static int stringEntry1238 = 2132018390;
/**
 * All ids share the 0x7F14 prefix, so comparing two ids as ints orders them the same way as their
 * indices.
 */
public static int stringEntry210 = 2132017362;
public static int stringEntry573 = 2132017725;
public static int stringEntry824 = 2132017976;
public static int stringEntry935 = 2132018087;
public static int stringEntry1041 = 2132018193;
public static int stringEntry1098 = 2132018250;
public static int stringEntry1177 = 2132018329;
public static int stringEntry1239 = 2132018391;
public static int stringEntry213 = 2132017365;
public static int stringEntry591 = 2132017743;
public static int stringEntry825 = 2132017977;
public static int stringEntry936 = 2132018088;
public static int stringEntry1042 = 2132018194;
public static int stringEntry1099 = 2132018251;
public static int stringEntry1178 = 2132018330;
public static int stringEntry1240 = 2132018392;
public static int stringEntry214 = 2132017366;
public static int stringEntry614 = 2132017766;
public static int stringEntry826 = 2132017978;
public static int stringEntry941 = 2132018093;
public static int stringEntry1043 = 2132018195;
public static int stringEntry1100 = 2132018252;
public static int stringEntry1179 = 2132018331;
public static int stringEntry1241 = 2132018393;
public static int stringEntry215 = 2132017367;
public static int stringEntry615 = 2132017767;
public static int stringEntry827 = 2132017979;
public static int stringEntry944 = 2132018096;
/**
 * This column skips 1044 to 1047, going from 1043 to 1048.
 */
public static int stringEntry1048 = 2132018200;
public static int stringEntry1101 = 2132018253;
public static int stringEntry1180 = 2132018332;
public static int stringEntry1242 = 2132018394;
public static int stringEntry219 = 2132017371;
public static int stringEntry619 = 2132017771;
public static int stringEntry828 = 2132017980;
public static int stringEntry945 = 2132018097;
public static int stringEntry1049 = 2132018201;
public static int stringEntry1102 = 2132018254;
public static int stringEntry1181 = 2132018333;
public static int stringEntry1243 = 2132018395;
public static int stringEntry220 = 2132017372;
public static int stringEntry621 = 2132017773;
public static int stringEntry829 = 2132017981;
public static int stringEntry946 = 2132018098;
public static int stringEntry1050 = 2132018202;
public static int stringEntry1103 = 2132018255;
public static int stringEntry1182 = 2132018334;
/**
 * 1247 is the largest index declared: 2132017152 + 1247 = 2132018399 = 0x7F1404DF, far below the
 * 16-bit entry limit.
 */
public static int stringEntry1247 = 2132018399;
public static int stringEntry221 = 2132017373;
public static int stringEntry713 = 2132017865;
public static int stringEntry830 = 2132017982;
public static int stringEntry947 = 2132018099;
public static int stringEntry1051 = 2132018203;
public static int stringEntry1104 = 2132018256;
public static int stringEntry1183 = 2132018335;
/**
 * From here rows hold seven fields, because the column that ended at 1247 has no more entries.
 */
public static int stringEntry222 = 2132017374;
public static int stringEntry714 = 2132017866;
public static int stringEntry831 = 2132017983;
public static int stringEntry948 = 2132018100;
public static int stringEntry1052 = 2132018204;
public static int stringEntry1105 = 2132018257;
public static int stringEntry1184 = 2132018336;
public static int stringEntry223 = 2132017375;
public static int stringEntry717 = 2132017869;
public static int stringEntry832 = 2132017984;
public static int stringEntry949 = 2132018101;
public static int stringEntry1053 = 2132018205;
public static int stringEntry1106 = 2132018258;
public static int stringEntry1185 = 2132018337;
public static int stringEntry225 = 2132017377;
public static int stringEntry723 = 2132017875;
public static int stringEntry833 = 2132017985;
public static int stringEntry950 = 2132018102;
public static int stringEntry1054 = 2132018206;
public static int stringEntry1108 = 2132018260;
public static int stringEntry1186 = 2132018338;
public static int stringEntry226 = 2132017378;
public static int stringEntry735 = 2132017887;
public static int stringEntry835 = 2132017987;
public static int stringEntry951 = 2132018103;
public static int stringEntry1055 = 2132018207;
public static int stringEntry1109 = 2132018261;
public static int stringEntry1187 = 2132018339;
public static int stringEntry239 = 2132017391;
public static int stringEntry736 = 2132017888;
public static int stringEntry836 = 2132017988;
public static int stringEntry956 = 2132018108;
public static int stringEntry1057 = 2132018209;
public static int stringEntry1110 = 2132018262;
public static int stringEntry1188 = 2132018340;
public static int stringEntry240 = 2132017392;
public static int stringEntry737 = 2132017889;
public static int stringEntry838 = 2132017990;
public static int stringEntry965 = 2132018117;
public static int stringEntry1058 = 2132018210;
public static int stringEntry1111 = 2132018263;
public static int stringEntry1189 = 2132018341;
public static int stringEntry241 = 2132017393;
public static int stringEntry738 = 2132017890;
public static int stringEntry839 = 2132017991;
public static int stringEntry966 = 2132018118;
public static int stringEntry1059 = 2132018211;
public static int stringEntry1112 = 2132018264;
public static int stringEntry1190 = 2132018342;
public static int stringEntry253 = 2132017405;
public static int stringEntry739 = 2132017891;
public static int stringEntry840 = 2132017992;
public static int stringEntry967 = 2132018119;
public static int stringEntry1060 = 2132018212;
public static int stringEntry1113 = 2132018265;
public static int stringEntry1191 = 2132018343;
public static int stringEntry254 = 2132017406;
public static int stringEntry740 = 2132017892;
public static int stringEntry841 = 2132017993;
public static int stringEntry971 = 2132018123;
public static int stringEntry1061 = 2132018213;
public static int stringEntry1114 = 2132018266;
public static int stringEntry1192 = 2132018344;
public static int stringEntry255 = 2132017407;
public static int stringEntry741 = 2132017893;
public static int stringEntry842 = 2132017994;
public static int stringEntry972 = 2132018124;
public static int stringEntry1062 = 2132018214;
public static int stringEntry1117 = 2132018269;
public static int stringEntry1193 = 2132018345;
/**
 * A new column opens at the front, so rows are back to eight and each older column moves one place
 * right (255 continues as 257). 32 is the smallest index: 2132017152 + 32 = 2132017184 =
 * 0x7F140020.
 */
public static int stringEntry32 = 2132017184;
public static int stringEntry257 = 2132017409;
public static int stringEntry742 = 2132017894;
public static int stringEntry843 = 2132017995;
public static int stringEntry973 = 2132018125;
public static int stringEntry1063 = 2132018215;
public static int stringEntry1118 = 2132018270;
public static int stringEntry1194 = 2132018346;
public static int stringEntry38 = 2132017190;
public static int stringEntry260 = 2132017412;
public static int stringEntry744 = 2132017896;
public static int stringEntry844 = 2132017996;
/**
 * 994 gives 2132018146 = 0x7F1403E2, since 3 × 256 + 226 = 994.
 */
public static int stringEntry994 = 2132018146;
public static int stringEntry1064 = 2132018216;
public static int stringEntry1119 = 2132018271;
public static int stringEntry1195 = 2132018347;
public static int stringEntry42 = 2132017194;
public static int stringEntry266 = 2132017418;
public static int stringEntry754 = 2132017906;
public static int stringEntry846 = 2132017998;
public static int stringEntry995 = 2132018147;
public static int stringEntry1065 = 2132018217;
public static int stringEntry1120 = 2132018272;
public static int stringEntry1196 = 2132018348;
public static int stringEntry55 = 2132017207;
public static int stringEntry267 = 2132017419;
public static int stringEntry755 = 2132017907;
public static int stringEntry848 = 2132018000;
public static int stringEntry998 = 2132018150;
public static int stringEntry1066 = 2132018218;
public static int stringEntry1121 = 2132018273;
public static int stringEntry1197 = 2132018349;
public static int stringEntry58 = 2132017210;
public static int stringEntry269 = 2132017421;
public static int stringEntry756 = 2132017908;
public static int stringEntry861 = 2132018013;
public static int stringEntry999 = 2132018151;
public static int stringEntry1067 = 2132018219;
public static int stringEntry1122 = 2132018274;
public static int stringEntry1198 = 2132018350;
public static int stringEntry59 = 2132017211;
/**
 * The column that reached 269 continues at 332: 2132017152 + 332 = 2132017484 = 0x7F14014C.
 */
public static int stringEntry332 = 2132017484;
public static int stringEntry757 = 2132017909;
public static int stringEntry869 = 2132018021;
public static int stringEntry1004 = 2132018156;
public static int stringEntry1068 = 2132018220;
public static int stringEntry1123 = 2132018275;
public static int stringEntry1199 = 2132018351;
public static int stringEntry60 = 2132017212;
public static int stringEntry333 = 2132017485;
public static int stringEntry758 = 2132017910;
public static int stringEntry870 = 2132018022;
public static int stringEntry1009 = 2132018161;
public static int stringEntry1069 = 2132018221;
public static int stringEntry1124 = 2132018276;
public static int stringEntry1200 = 2132018352;
public static int stringEntry61 = 2132017213;
public static int stringEntry345 = 2132017497;
public static int stringEntry761 = 2132017913;
public static int stringEntry872 = 2132018024;
public static int stringEntry1012 = 2132018164;
public static int stringEntry1070 = 2132018222;
public static int stringEntry1125 = 2132018277;
public static int stringEntry1201 = 2132018353;
public static int stringEntry62 = 2132017214;
public static int stringEntry346 = 2132017498;
public static int stringEntry764 = 2132017916;
public static int stringEntry873 = 2132018025;
public static int stringEntry1013 = 2132018165;
public static int stringEntry1071 = 2132018223;
public static int stringEntry1128 = 2132018280;
public static int stringEntry1208 = 2132018360;
public static int stringEntry63 = 2132017215;
public static int stringEntry347 = 2132017499;
public static int stringEntry765 = 2132017917;
public static int stringEntry874 = 2132018026;
public static int stringEntry1014 = 2132018166;
public static int stringEntry1072 = 2132018224;
public static int stringEntry1129 = 2132018281;
public static int stringEntry1211 = 2132018363;
public static int stringEntry64 = 2132017216;
public static int stringEntry348 = 2132017500;
public static int stringEntry766 = 2132017918;
public static int stringEntry881 = 2132018033;
public static int stringEntry1015 = 2132018167;
public static int stringEntry1073 = 2132018225;
public static int stringEntry1130 = 2132018282;
public static int stringEntry1212 = 2132018364;
public static int stringEntry65 = 2132017217;
public static int stringEntry350 = 2132017502;
public static int stringEntry768 = 2132017920;
public static int stringEntry886 = 2132018038;
public static int stringEntry1016 = 2132018168;
public static int stringEntry1074 = 2132018226;
public static int stringEntry1131 = 2132018283;
public static int stringEntry1213 = 2132018365;
public static int stringEntry66 = 2132017218;
public static int stringEntry351 = 2132017503;
public static int stringEntry769 = 2132017921;
public static int stringEntry892 = 2132018044;
public static int stringEntry1017 = 2132018169;
public static int stringEntry1075 = 2132018227;
/**
 * This column jumps from 1131 to 1141: 2132017152 + 1141 = 2132018293 = 0x7F140475.
 */
public static int stringEntry1141 = 2132018293;
public static int stringEntry1214 = 2132018366;
public static int stringEntry67 = 2132017219;
public static int stringEntry363 = 2132017515;
public static int stringEntry770 = 2132017922;
public static int stringEntry896 = 2132018048;
public static int stringEntry1018 = 2132018170;
public static int stringEntry1076 = 2132018228;
public static int stringEntry1145 = 2132018297;
public static int stringEntry1215 = 2132018367;
public static int stringEntry76 = 2132017228;
public static int stringEntry364 = 2132017516;
public static int stringEntry773 = 2132017925;
public static int stringEntry899 = 2132018051;
public static int stringEntry1019 = 2132018171;
public static int stringEntry1077 = 2132018229;
public static int stringEntry1146 = 2132018298;
public static int stringEntry1216 = 2132018368;
public static int stringEntry77 = 2132017229;
public static int stringEntry365 = 2132017517;
public static int stringEntry774 = 2132017926;
public static int stringEntry900 = 2132018052;
public static int stringEntry1020 = 2132018172;
public static int stringEntry1078 = 2132018230;
public static int stringEntry1147 = 2132018299;
public static int stringEntry1217 = 2132018369;
public static int stringEntry78 = 2132017230;
public static int stringEntry393 = 2132017545;
public static int stringEntry776 = 2132017928;
public static int stringEntry901 = 2132018053;
public static int stringEntry1021 = 2132018173;
public static int stringEntry1079 = 2132018231;
public static int stringEntry1158 = 2132018310;
public static int stringEntry1218 = 2132018370;
public static int stringEntry79 = 2132017231;
/**
 * This column jumps from 393 to 501: 2132017653 = 0x7F1401F5, since 0x1F5 = 501.
 */
public static int stringEntry501 = 2132017653;
public static int stringEntry777 = 2132017929;
public static int stringEntry902 = 2132018054;
public static int stringEntry1022 = 2132018174;
public static int stringEntry1080 = 2132018232;
public static int stringEntry1159 = 2132018311;
public static int stringEntry1221 = 2132018373;
/**
 * The front column continues at 136 after 79: 2132017288 = 0x7F140088.
 */
public static int stringEntry136 = 2132017288;
public static int stringEntry502 = 2132017654;
public static int stringEntry778 = 2132017930;
public static int stringEntry903 = 2132018055;
public static int stringEntry1023 = 2132018175;
public static int stringEntry1081 = 2132018233;
public static int stringEntry1160 = 2132018312;
public static int stringEntry1222 = 2132018374;
public static int stringEntry140 = 2132017292;
public static int stringEntry505 = 2132017657;
public static int stringEntry779 = 2132017931;
public static int stringEntry907 = 2132018059;
public static int stringEntry1024 = 2132018176;
public static int stringEntry1082 = 2132018234;
public static int stringEntry1161 = 2132018313;
public static int stringEntry1223 = 2132018375;
public static int stringEntry167 = 2132017319;
public static int stringEntry549 = 2132017701;
public static int stringEntry796 = 2132017948;
public static int stringEntry909 = 2132018061;
public static int stringEntry1025 = 2132018177;
public static int stringEntry1083 = 2132018235;
public static int stringEntry1162 = 2132018314;
public static int stringEntry1224 = 2132018376;
public static int stringEntry177 = 2132017329;
public static int stringEntry550 = 2132017702;
public static int stringEntry798 = 2132017950;
public static int stringEntry910 = 2132018062;
public static int stringEntry1026 = 2132018178;
public static int stringEntry1084 = 2132018236;
public static int stringEntry1163 = 2132018315;
public static int stringEntry1225 = 2132018377;
public static int stringEntry178 = 2132017330;
public static int stringEntry551 = 2132017703;
public static int stringEntry801 = 2132017953;
public static int stringEntry911 = 2132018063;
public static int stringEntry1027 = 2132018179;
public static int stringEntry1085 = 2132018237;
public static int stringEntry1164 = 2132018316;
public static int stringEntry1226 = 2132018378;
public static int stringEntry182 = 2132017334;
public static int stringEntry552 = 2132017704;
public static int stringEntry804 = 2132017956;
public static int stringEntry912 = 2132018064;
public static int stringEntry1029 = 2132018181;
public static int stringEntry1086 = 2132018238;
public static int stringEntry1165 = 2132018317;
public static int stringEntry1227 = 2132018379;
public static int stringEntry184 = 2132017336;
public static int stringEntry555 = 2132017707;
public static int stringEntry805 = 2132017957;
public static int stringEntry914 = 2132018066;
public static int stringEntry1030 = 2132018182;
public static int stringEntry1087 = 2132018239;
public static int stringEntry1166 = 2132018318;
public static int stringEntry1228 = 2132018380;
/**
 * Each field in this last row sits just below the first field of a column in the top row: 185/187,
 * 556/557, 806/812, 915/918, 1031/1032, 1088/1089, 1167/1168 and 1229/1230. Taken together, the
 * columns cover 32 to 1247 in ascending runs.
 */
public static int stringEntry185 = 2132017337;
public static int stringEntry556 = 2132017708;
public static int stringEntry806 = 2132017958;
public static int stringEntry915 = 2132018067;
public static int stringEntry1031 = 2132018183;
public static int stringEntry1088 = 2132018240;
public static int stringEntry1167 = 2132018319;
/**
 * Last field: 2132017152 + 1229 = 2132018381 = 0x7F1404CD. No index appears twice, and since the
 * index alone fixes the value, a repeated suffix would give a repeated id.
 */
public static int stringEntry1229 = 2132018381;
}
