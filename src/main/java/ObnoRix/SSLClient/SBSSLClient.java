/*
 * Builds, once at class load, static parallel tables that describe the cipher suites known for SSL
 * 2, SSL 3 and TLS 1, together with a few public buffer-size constants, message constants and two
 * small helpers for counting and timing. Each suite family keeps one array per attribute, and
 * every array in a family has the same length, so one suite is the same index i across all of
 * them. For example, SSL3SuitesEncryptions[i], SSL3SuitesDigests[i] and SSL3SuitesExchanges[i]
 * together describe row i. Field initializers allocate the arrays. The single static block then
 * fills them, partly through the packed-string loaders in system and partly by explicit element
 * assignments. Nothing is recomputed after initialization, so the tables are read-only data for
 * code that uses this class.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.SBUtils;
import ObnoRix.SSLCommon.TSBDigestAlgorithm;
import ObnoRix.SSLCommon.TSBEncryptAlgorithm;
import ObnoRix.SSLCommon.TSBKeyExchangeAlgorithm;
import ObnoRix.SSLCommon.TSBSignatureAlgorithm;

import java.util.Date;

import org.freepascal.rtl.system;

/**
 * Holds only static members: the constants, the per-family tables and two helpers, with no
 * instance state.
 */
public final class SBSSLClient
{
 /**
  * Public sizing constants: SSLPacketSize (8192) is one eighth of this 65536, and SSLMaxBufferSize
  * (0x40000 = 262144) is exactly four times it.
  */
 public static final int SSLBufferSize = 65536;
 /**
  * Declared short; 8192 lies well inside the signed 16-bit range of -32768 to 32767, so widening
  * it to int keeps the value without any masking.
  */
 public static final short SSLPacketSize = 8192;
 /**
  * A Java short cannot hold +32768, so this constant stores the 16-bit pattern 0x8000. Widened
  * directly to int it reads -32768, while SSLSmallBufferSize & 0xFFFF reads 32768, and any code
  * that uses it must pick one of those readings.
  */
 public static final short SSLSmallBufferSize = -32768;
 /**
  * 0x40000 is 262144 bytes if taken as a count, four times SSLBufferSize and 32 times
  * SSLPacketSize.
  */
 public static final int SSLMaxBufferSize = 0x40000;
 /**
  * The same sign effect occurs at byte width: the stored pattern is 0x80, which is -128 when
  * widened directly and 128 when widened with & 0xFF, so comparisons against a length must use one
  * reading consistently.
  */
 public static final byte SB_MIN_SRP_PRIME_LEN = -128;

 /**
  * Message constants, one per error condition named here; they are package-private, so only
  * ObnoRix.SSLClient code can refer to them. Being static final Strings set from literals, they
  * are compile-time constants that the compiler inlines into each class that references them, so
  * changing one requires recompiling those users.
  */
 static final String SCannotRenegotiate = "";
 static final String SIndexOutOfBounds = "";
 static final String SInvalidVersion = "";
 static final String SSessionClosed = "";
 static final String SUnsupportedByProtocolVersion = "";
 static final String SDataTooLong = "";
 static final String SUnassignedValidationHandler = "";
 static final String SSRPPrimeNotTrusted = "";
 static final String SSRPPrimeTooShort = "";

 /**
  * Table of 11 byte codes loaded in the static block; the count of 11 passed to the loader there
  * must be kept equal to this array length when either changes.
  */
 static byte[] SSL3HandshakeTypes = new byte [ 11 ];
 /**
  * Six byte codes, loaded the same way as SSL3HandshakeTypes, with a count of 6 that matches this
  * length.
  */
 static byte[] SSL3ContentTypes = new byte [ 6 ];

    // SSL 2 Cipher Suites
 static short[] SSL2Suites = new short [ 7 ];
 /**
  * SSL 2 rows carry three code bytes per suite (Firsts, Seconds, Thirds) beside the short in
  * SSL2Suites, whereas SSL 3 and TLS 1 rows carry only two byte columns; all seven SSL 2 arrays
  * share index i for one suite.
  */
 static byte[] SSL2SuitesFirsts = new byte [ 7 ];
 static byte[] SSL2SuitesSeconds = new byte [ 7 ];
 static byte[] SSL2SuitesThirds = new byte [ 7 ];
 /**
  * Two of the seven SSL 2 rows are marked exportable, index 1 and index 3, as set one by one in
  * the static block.
  */
 static boolean[] SSL2SuitesExportables = new boolean [ 7 ];
 /**
  * SSL 2 has no digest, key-exchange or signature column, so a row there is described only by its
  * codes, the exportable flag, the cipher and a hash size.
  */
 static TSBEncryptAlgorithm[] SSL2SuitesEncryptions = new TSBEncryptAlgorithm [ 7 ];
 /**
  * Per-row hash sizes for SSL 2, loaded as int values from a packed string with a count of 7.
  */
 static int[] SSL2SuitesHashSizes = new int [ 7 ];

 // SSL 3 Cipher Suites
 static short[] SSL3Suites = new short [ 46 ];
 /**
  * SSL 3 family: 46 rows, and every array from SSL3Suites to SSL3SuitesIVSizes (except the single
  * TLS1MaxDigestSize) has length 46. Inserting a suite means inserting at the same position in
  * each array and in each packed string, and raising every count passed to the loaders.
  */
 static byte[] SSL3SuitesFirsts = new byte [ 46 ];
 static byte[] SSL3SuitesSeconds = new byte [ 46 ];
 /**
  * Twelve of the 46 SSL 3 rows are exportable: 1, 3, 5, 10, 14, 15, 19, 21, 22, 25, 26 and 45.
  */
 static boolean[] SSL3SuitesExportables = new boolean [ 46 ];
 /**
  * Cipher per SSL 3 row, from TSBEncryptAlgorithm; eaNULL appears at rows 25, 26 and 45.
  */
 static TSBEncryptAlgorithm[] SSL3SuitesEncryptions = new TSBEncryptAlgorithm [ 46 ];
 /**
  * Digest per SSL 3 row: daMD5 only at rows 0, 1, 3, 13, 14 and 25, daNULL only at row 45, and
  * daSHA on every other row.
  */
 static TSBDigestAlgorithm[] SSL3SuitesDigests = new TSBDigestAlgorithm [ 46 ];
 /**
  * Key exchange per SSL 3 row, one of kaRSA, kaDHE, kaDHanon or kaDH, with kaNULL only at row 45.
  */
 static TSBKeyExchangeAlgorithm[] SSL3SuitesExchanges = new TSBKeyExchangeAlgorithm [ 46 ];
 /**
  * Signature per SSL 3 row; saRSA and saDSA occur only on kaDH and kaDHE rows, while every kaRSA
  * and kaDHanon row carries saAnonymous.
  */
 static TSBSignatureAlgorithm[] SSL3SuitesSignatures = new TSBSignatureAlgorithm [ 46 ];
 /**
  * Hash sizes per SSL 3 row, loaded as int values from a packed string with a count of 46.
  */
 static int[] SSL3SuitesHashSizes = new int [ 46 ];
 /**
  * A single value rather than a per-row table, even though it sits among the SSL 3 arrays; the
  * static block sets it to 64 between loading SSL3SuitesHashSizes and SSL3SuitesKeySizes.
  */
 static int TLS1MaxDigestSize;
 /**
  * Key sizes per SSL 3 row, loaded from a packed string like the hash sizes.
  */
 static int[] SSL3SuitesKeySizes = new int [ 46 ];
 /**
  * IV sizes per SSL 3 row, the last SSL 3 array to be loaded.
  */
 static int[] SSL3SuitesIVSizes = new int [ 46 ];

    // TLS 1 Cipher Suites
 static short[] TLS1Suites = new short [ 163 ];
 /**
  * TLS 1 family: 163 rows, and every array from TLS1Suites to TLS1SuitesPRFs has length 163,
  * linked by row index; it is the only family with a PRF column.
  */
 static byte[] TLS1SuitesFirsts = new byte [ 163 ];
 static byte[] TLS1SuitesSeconds = new byte [ 163 ];
 /**
  * Twelve TLS 1 rows are exportable: 1, 3, 5, 10, 23, 26, 29, 30, 32, 37, 38 and 162; every row
  * from 39 to 161 is not.
  */
 static boolean[] TLS1SuitesExportables = new boolean [ 163 ];
 /**
  * Cipher per TLS 1 row; beyond the values used for SSL 3 it also uses eaCamellia128,
  * eaCamellia256, eaAES128GCM and eaAES256GCM, which the static block assigns in regular runs.
  */
 static TSBEncryptAlgorithm[] TLS1SuitesEncryptions = new TSBEncryptAlgorithm [ 163 ];
 /**
  * Digest per TLS 1 row; daSHA256 first appears at row 103, daSHA384 at row 117, and row 162 is
  * the only daNULL.
  */
 static TSBDigestAlgorithm[] TLS1SuitesDigests = new TSBDigestAlgorithm [ 163 ];
 /**
  * Key exchange per TLS 1 row; in addition to the SSL 3 kinds it uses kaPSK, kaDHEPSK, kaRSAPSK,
  * kaSRP and the kaECDH/kaECDHE variants.
  */
 static TSBKeyExchangeAlgorithm[] TLS1SuitesExchanges = new TSBKeyExchangeAlgorithm [ 163 ];
 /**
  * Signature per TLS 1 row; saNull appears only on the five kaECDH_anon rows, 98 to 102, and is a
  * different value from the saAnonymous used on the kaDHanon rows.
  */
 static TSBSignatureAlgorithm[] TLS1SuitesSignatures = new TSBSignatureAlgorithm [ 163 ];
 /**
  * Hash sizes per TLS 1 row, loaded from a packed string with a count of 163.
  */
 static int[] TLS1SuitesHashSizes = new int [ 163 ];
 /**
  * Key sizes per TLS 1 row, loaded the same way.
  */
 static int[] TLS1SuitesKeySizes = new int [ 163 ];
 /**
  * IV sizes per TLS 1 row, loaded the same way.
  */
 static int[] TLS1SuitesIVSizes = new int [ 163 ];
 /**
  * PRF selector per TLS 1 row as an int; neither SSL 2 nor SSL 3 has a counterpart column.
  */
 static int[] TLS1SuitesPRFs = new int [ 163 ];

 //---------------------------------------------------------------------------
 static long G_TickCounter;
 /**
  * Gets its value of 64 only as the last step of the static block; until that step runs during
  * class initialization it holds the default 0.
  */
 static int tickCounterMaxCount/* = 64 */;

 /**
  * Adds one to the shared G_TickCounter per call; as a long it would need about 9.2e18 calls
  * before overflowing.
  */
 static final void tickCounter()
 {
  // G_TickCounter starts at 0, which the static block sets explicitly, so after n calls it holds
  // n.
  G_TickCounter += 1L;
 }

 // Seconds elapsed since 1970-01-01
 static final int getSecondsCount()
 {
  // Converts both the 1970 start and the current moment with the same SBUtils.dateTimeToOADate and
  // subtracts them; the multiplication by 86400, the seconds in a day, treats the difference as a
  // count of days.
  int result = 0;
  double Delta = 0.0;
  double Start = 0.0;
  // new Date(70, 0, 1) uses the deprecated constructor where the year is counted from 1900 and the
  // month from 0, so it means 1 January 1970 at midnight in the JVM's default time zone, not UTC.
  Start = SBUtils.dateTimeToOADate(new Date(70, 0, 1));
  // Delta is now minus Start in the helper's units, which the next line takes as days; for
  // example, a current moment 1.5 days after Start gives Delta = 1.5.
  Delta = SBUtils.dateTimeToOADate(new Date()) - Start;
  // Rounds to the nearest whole second before narrowing to int: Delta = 1.5 gives 86400 * 1.5 =
  // 129600.0 and a result of 129600. The int type bounds the result at 2147483647 seconds.
  result = (int) system.fpc_round_real(86400.0 * Delta);
  return result;
 }
 /**
  * Runs once during class initialization, after the field initializers above have allocated every
  * array, so each loader call and assignment writes into an array of its declared length. The JVM
  * finishes this block before any other class can read the tables.
  */
 static
 {
/*
data unit initialization
 */
  system.fpc_tcon_byte_array_from_string (
   "",
   SSL3HandshakeTypes,
   0,
   11
  );
  // Each loader call receives the packed source string, the target array, a start index of 0 and a
  // count equal to that array's length; the handshake and content type tables come first.
  system.fpc_tcon_byte_array_from_string (
   "",
   SSL3ContentTypes,
   0,
   6
  );
  // Loads the SSL 2 row codes and then the three byte columns, each with a count of 7 that matches
  // the arrays.
  system.fpc_tcon_smallint_array_from_string (
   "",
   SSL2Suites,
   0,
   7
  );
  system.fpc_tcon_byte_array_from_string (
   "",
   SSL2SuitesFirsts,
   0,
   7
  );
  system.fpc_tcon_byte_array_from_string (
   "",
   SSL2SuitesSeconds,
   0,
   7
  );
  system.fpc_tcon_byte_array_from_string (
   "",
   SSL2SuitesThirds,
   0,
   7
  );
  // SSL 2 exportable flags are assigned one by one, true only for rows 1 and 3.
  SSL2SuitesExportables[0] = false;
  SSL2SuitesExportables[1] = true;
  SSL2SuitesExportables[2] = false;
  SSL2SuitesExportables[3] = true;
  SSL2SuitesExportables[4] = false;
  SSL2SuitesExportables[5] = false;
  SSL2SuitesExportables[6] = false;
  // SSL 2 ciphers: rows 0 and 1 use RC4, rows 2 and 3 use RC2, followed by IDEA, DES and 3DES.
  // Each exportable row uses the same cipher as the non-exportable row just before it.
  SSL2SuitesEncryptions[0] = TSBEncryptAlgorithm.eaRC4;
  SSL2SuitesEncryptions[1] = TSBEncryptAlgorithm.eaRC4;
  SSL2SuitesEncryptions[2] = TSBEncryptAlgorithm.eaRC2;
  SSL2SuitesEncryptions[3] = TSBEncryptAlgorithm.eaRC2;
  SSL2SuitesEncryptions[4] = TSBEncryptAlgorithm.eaIDEA;
  SSL2SuitesEncryptions[5] = TSBEncryptAlgorithm.eaDES;
  SSL2SuitesEncryptions[6] = TSBEncryptAlgorithm.ea3DES;
  // SSL 2 hash sizes finish that family; the next call starts the SSL 3 family with a count of 46.
  system.fpc_tcon_longint_array_from_string (
   "",
   SSL2SuitesHashSizes,
   0,
   7
  );
  // Loads the SSL 3 suite codes and the two byte columns, each with a count of 46.
  system.fpc_tcon_smallint_array_from_string (
   "",
   SSL3Suites,
   0,
   46
  );
  system.fpc_tcon_byte_array_from_string (
   "",
   SSL3SuitesFirsts,
   0,
   46
  );
  system.fpc_tcon_byte_array_from_string (
   "",
   SSL3SuitesSeconds,
   0,
   46
  );
  // SSL 3 exportable flags; row 45 is exportable and, further down, also receives eaNULL, daNULL,
  // kaNULL and saAnonymous.
  SSL3SuitesExportables[0] = false;
  SSL3SuitesExportables[1] = true;
  SSL3SuitesExportables[2] = false;
  SSL3SuitesExportables[3] = true;
  SSL3SuitesExportables[4] = false;
  SSL3SuitesExportables[5] = true;
  SSL3SuitesExportables[6] = false;
  SSL3SuitesExportables[7] = false;
  SSL3SuitesExportables[8] = false;
  SSL3SuitesExportables[9] = false;
  SSL3SuitesExportables[10] = true;
  SSL3SuitesExportables[11] = false;
  SSL3SuitesExportables[12] = false;
  SSL3SuitesExportables[13] = false;
  SSL3SuitesExportables[14] = true;
  SSL3SuitesExportables[15] = true;
  SSL3SuitesExportables[16] = false;
  SSL3SuitesExportables[17] = false;
  SSL3SuitesExportables[18] = false;
  SSL3SuitesExportables[19] = true;
  SSL3SuitesExportables[20] = false;
  SSL3SuitesExportables[21] = true;
  SSL3SuitesExportables[22] = true;
  SSL3SuitesExportables[23] = false;
  SSL3SuitesExportables[24] = false;
  SSL3SuitesExportables[25] = true;
  SSL3SuitesExportables[26] = true;
  SSL3SuitesExportables[27] = false;
  SSL3SuitesExportables[28] = false;
  SSL3SuitesExportables[29] = false;
  SSL3SuitesExportables[30] = false;
  SSL3SuitesExportables[31] = false;
  SSL3SuitesExportables[32] = false;
  SSL3SuitesExportables[33] = false;
  SSL3SuitesExportables[34] = false;
  SSL3SuitesExportables[35] = false;
  SSL3SuitesExportables[36] = false;
  SSL3SuitesExportables[37] = false;
  SSL3SuitesExportables[38] = false;
  SSL3SuitesExportables[39] = false;
  SSL3SuitesExportables[40] = false;
  SSL3SuitesExportables[41] = false;
  SSL3SuitesExportables[42] = false;
  SSL3SuitesExportables[43] = false;
  SSL3SuitesExportables[44] = false;
  SSL3SuitesExportables[45] = true;
  // SSL 3 ciphers are set in runs: rows 0 to 26 mix RC4, RC2, IDEA, DES and 3DES, with eaNULL at
  // rows 25 and 26.
  SSL3SuitesEncryptions[0] = TSBEncryptAlgorithm.eaRC4;
  SSL3SuitesEncryptions[1] = TSBEncryptAlgorithm.eaRC4;
  SSL3SuitesEncryptions[2] = TSBEncryptAlgorithm.eaRC4;
  SSL3SuitesEncryptions[3] = TSBEncryptAlgorithm.eaRC2;
  SSL3SuitesEncryptions[4] = TSBEncryptAlgorithm.eaIDEA;
  SSL3SuitesEncryptions[5] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[6] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[7] = TSBEncryptAlgorithm.ea3DES;
  SSL3SuitesEncryptions[8] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[9] = TSBEncryptAlgorithm.ea3DES;
  SSL3SuitesEncryptions[10] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[11] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[12] = TSBEncryptAlgorithm.ea3DES;
  SSL3SuitesEncryptions[13] = TSBEncryptAlgorithm.eaRC4;
  SSL3SuitesEncryptions[14] = TSBEncryptAlgorithm.eaRC4;
  SSL3SuitesEncryptions[15] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[16] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[17] = TSBEncryptAlgorithm.ea3DES;
  SSL3SuitesEncryptions[18] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[19] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[20] = TSBEncryptAlgorithm.ea3DES;
  SSL3SuitesEncryptions[21] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[22] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[23] = TSBEncryptAlgorithm.eaDES;
  SSL3SuitesEncryptions[24] = TSBEncryptAlgorithm.ea3DES;
  SSL3SuitesEncryptions[25] = TSBEncryptAlgorithm.eaNULL;
  SSL3SuitesEncryptions[26] = TSBEncryptAlgorithm.eaNULL;
  // Rows 27 to 38 alternate eaAES128 and eaAES256 in pairs, one pair per exchange and signature
  // combination: 27-28 kaRSA, 29-30 kaDH with saDSA, 31-32 kaDH with saRSA, 33-34 kaDHE with
  // saDSA, 35-36 kaDHE with saRSA, and 37-38 kaDHanon.
  SSL3SuitesEncryptions[27] = TSBEncryptAlgorithm.eaAES128;
  SSL3SuitesEncryptions[28] = TSBEncryptAlgorithm.eaAES256;
  SSL3SuitesEncryptions[29] = TSBEncryptAlgorithm.eaAES128;
  SSL3SuitesEncryptions[30] = TSBEncryptAlgorithm.eaAES256;
  SSL3SuitesEncryptions[31] = TSBEncryptAlgorithm.eaAES128;
  SSL3SuitesEncryptions[32] = TSBEncryptAlgorithm.eaAES256;
  SSL3SuitesEncryptions[33] = TSBEncryptAlgorithm.eaAES128;
  SSL3SuitesEncryptions[34] = TSBEncryptAlgorithm.eaAES256;
  SSL3SuitesEncryptions[35] = TSBEncryptAlgorithm.eaAES128;
  SSL3SuitesEncryptions[36] = TSBEncryptAlgorithm.eaAES256;
  SSL3SuitesEncryptions[37] = TSBEncryptAlgorithm.eaAES128;
  SSL3SuitesEncryptions[38] = TSBEncryptAlgorithm.eaAES256;
  // Rows 39 to 44 use eaSeed, with the key exchanges set further down to kaRSA, kaDH, kaDH, kaDHE,
  // kaDHE and kaDHanon.
  SSL3SuitesEncryptions[39] = TSBEncryptAlgorithm.eaSeed;
  SSL3SuitesEncryptions[40] = TSBEncryptAlgorithm.eaSeed;
  SSL3SuitesEncryptions[41] = TSBEncryptAlgorithm.eaSeed;
  SSL3SuitesEncryptions[42] = TSBEncryptAlgorithm.eaSeed;
  SSL3SuitesEncryptions[43] = TSBEncryptAlgorithm.eaSeed;
  SSL3SuitesEncryptions[44] = TSBEncryptAlgorithm.eaSeed;
  // Row 45 is the only SSL 3 row whose digest and key exchange are also NULL values.
  SSL3SuitesEncryptions[45] = TSBEncryptAlgorithm.eaNULL;
  // SSL 3 digests; for example, row 25 is eaNULL with daMD5 and row 26 is eaNULL with daSHA, both
  // kaRSA and both exportable.
  SSL3SuitesDigests[0] = TSBDigestAlgorithm.daMD5;
  SSL3SuitesDigests[1] = TSBDigestAlgorithm.daMD5;
  SSL3SuitesDigests[2] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[3] = TSBDigestAlgorithm.daMD5;
  SSL3SuitesDigests[4] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[5] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[6] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[7] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[8] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[9] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[10] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[11] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[12] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[13] = TSBDigestAlgorithm.daMD5;
  SSL3SuitesDigests[14] = TSBDigestAlgorithm.daMD5;
  SSL3SuitesDigests[15] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[16] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[17] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[18] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[19] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[20] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[21] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[22] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[23] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[24] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[25] = TSBDigestAlgorithm.daMD5;
  SSL3SuitesDigests[26] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[27] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[28] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[29] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[30] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[31] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[32] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[33] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[34] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[35] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[36] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[37] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[38] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[39] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[40] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[41] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[42] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[43] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[44] = TSBDigestAlgorithm.daSHA;
  SSL3SuitesDigests[45] = TSBDigestAlgorithm.daNULL;
  // Rows 0 to 7 are kaRSA, matching the saAnonymous signature each of them receives below.
  SSL3SuitesExchanges[0] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[1] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[2] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[3] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[4] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[5] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[6] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[7] = TSBKeyExchangeAlgorithm.kaRSA;
  // Rows 8 to 12 are kaDHE, signed with saRSA for 8 to 10 and saDSA for 11 and 12.
  SSL3SuitesExchanges[8] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[9] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[10] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[11] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[12] = TSBKeyExchangeAlgorithm.kaDHE;
  // Rows 13 to 17 are kaDHanon, and each of them gets saAnonymous.
  SSL3SuitesExchanges[13] = TSBKeyExchangeAlgorithm.kaDHanon;
  SSL3SuitesExchanges[14] = TSBKeyExchangeAlgorithm.kaDHanon;
  SSL3SuitesExchanges[15] = TSBKeyExchangeAlgorithm.kaDHanon;
  SSL3SuitesExchanges[16] = TSBKeyExchangeAlgorithm.kaDHanon;
  SSL3SuitesExchanges[17] = TSBKeyExchangeAlgorithm.kaDHanon;
  // Rows 18 to 24 are kaDH except row 21, which is kaDHE; rows 18 to 20 pair with saRSA and rows
  // 21 to 24 with saDSA.
  SSL3SuitesExchanges[18] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[19] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[20] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[21] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[22] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[23] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[24] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[25] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[26] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[27] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[28] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[29] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[30] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[31] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[32] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[33] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[34] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[35] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[36] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[37] = TSBKeyExchangeAlgorithm.kaDHanon;
  SSL3SuitesExchanges[38] = TSBKeyExchangeAlgorithm.kaDHanon;
  SSL3SuitesExchanges[39] = TSBKeyExchangeAlgorithm.kaRSA;
  SSL3SuitesExchanges[40] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[41] = TSBKeyExchangeAlgorithm.kaDH;
  SSL3SuitesExchanges[42] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[43] = TSBKeyExchangeAlgorithm.kaDHE;
  SSL3SuitesExchanges[44] = TSBKeyExchangeAlgorithm.kaDHanon;
  SSL3SuitesExchanges[45] = TSBKeyExchangeAlgorithm.kaNULL;
  // Signatures are set last for SSL 3, and the exchange and signature columns have to be read
  // together; for example, row 9 is kaDHE with saRSA, ea3DES and daSHA.
  SSL3SuitesSignatures[0] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[1] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[2] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[3] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[4] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[5] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[6] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[7] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[8] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[9] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[10] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[11] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[12] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[13] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[14] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[15] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[16] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[17] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[18] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[19] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[20] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[21] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[22] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[23] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[24] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[25] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[26] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[27] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[28] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[29] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[30] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[31] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[32] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[33] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[34] = TSBSignatureAlgorithm.saDSA;
  SSL3SuitesSignatures[35] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[36] = TSBSignatureAlgorithm.saRSA;
  SSL3SuitesSignatures[37] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[38] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[39] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[40] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[41] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[42] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[43] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[44] = TSBSignatureAlgorithm.saAnonymous;
  SSL3SuitesSignatures[45] = TSBSignatureAlgorithm.saAnonymous;
  // SSL 3 hash sizes are loaded after all the enum columns; the order among these fills does not
  // change the result, because each one writes only its own array.
  system.fpc_tcon_longint_array_from_string (
   "",
   SSL3SuitesHashSizes,
   0,
   46
  );
  // Fixed at 64 here and not derived from any per-row size table, so it does not change when those
  // tables are edited.
  TLS1MaxDigestSize = 64;
  // SSL 3 key sizes, with a count of 46.
  system.fpc_tcon_longint_array_from_string (
   "",
   SSL3SuitesKeySizes,
   0,
   46
  );
  // SSL 3 IV sizes, the last SSL 3 load before the TLS 1 family begins.
  system.fpc_tcon_longint_array_from_string (
   "",
   SSL3SuitesIVSizes,
   0,
   46
  );
  // Loads the TLS 1 codes and the two byte columns, each with a count of 163.
  system.fpc_tcon_smallint_array_from_string (
   "",
   TLS1Suites,
   0,
   163
  );
  system.fpc_tcon_byte_array_from_string (
   "",
   TLS1SuitesFirsts,
   0,
   163
  );
  system.fpc_tcon_byte_array_from_string (
   "",
   TLS1SuitesSeconds,
   0,
   163
  );
  // TLS 1 rows 0 to 12 repeat SSL 3 rows 0 to 12 exactly in exportable flag, cipher, digest, key
  // exchange and signature.
  TLS1SuitesExportables[0] = false;
  TLS1SuitesExportables[1] = true;
  TLS1SuitesExportables[2] = false;
  TLS1SuitesExportables[3] = true;
  TLS1SuitesExportables[4] = false;
  TLS1SuitesExportables[5] = true;
  TLS1SuitesExportables[6] = false;
  TLS1SuitesExportables[7] = false;
  TLS1SuitesExportables[8] = false;
  TLS1SuitesExportables[9] = false;
  TLS1SuitesExportables[10] = true;
  TLS1SuitesExportables[11] = false;
  TLS1SuitesExportables[12] = false;
  TLS1SuitesExportables[13] = false;
  TLS1SuitesExportables[14] = false;
  TLS1SuitesExportables[15] = false;
  TLS1SuitesExportables[16] = false;
  TLS1SuitesExportables[17] = false;
  TLS1SuitesExportables[18] = false;
  TLS1SuitesExportables[19] = false;
  TLS1SuitesExportables[20] = false;
  TLS1SuitesExportables[21] = false;
  TLS1SuitesExportables[22] = false;
  // The exportable TLS 1 rows 23, 26, 29, 30 and 32 are DES or RC4 rows of the kaDH, kaDHE and
  // kaDHanon groups.
  TLS1SuitesExportables[23] = true;
  TLS1SuitesExportables[24] = false;
  TLS1SuitesExportables[25] = false;
  TLS1SuitesExportables[26] = true;
  TLS1SuitesExportables[27] = false;
  TLS1SuitesExportables[28] = false;
  TLS1SuitesExportables[29] = true;
  TLS1SuitesExportables[30] = true;
  TLS1SuitesExportables[31] = false;
  TLS1SuitesExportables[32] = true;
  TLS1SuitesExportables[33] = false;
  TLS1SuitesExportables[34] = false;
  TLS1SuitesExportables[35] = false;
  TLS1SuitesExportables[36] = false;
  // Rows 37 and 38 are exportable kaRSA rows with eaNULL, using daMD5 and daSHA respectively.
  TLS1SuitesExportables[37] = true;
  TLS1SuitesExportables[38] = true;
  TLS1SuitesExportables[39] = false;
  TLS1SuitesExportables[40] = false;
  TLS1SuitesExportables[41] = false;
  TLS1SuitesExportables[42] = false;
  TLS1SuitesExportables[43] = false;
  TLS1SuitesExportables[44] = false;
  TLS1SuitesExportables[45] = false;
  TLS1SuitesExportables[46] = false;
  TLS1SuitesExportables[47] = false;
  TLS1SuitesExportables[48] = false;
  TLS1SuitesExportables[49] = false;
  TLS1SuitesExportables[50] = false;
  TLS1SuitesExportables[51] = false;
  TLS1SuitesExportables[52] = false;
  TLS1SuitesExportables[53] = false;
  TLS1SuitesExportables[54] = false;
  TLS1SuitesExportables[55] = false;
  TLS1SuitesExportables[56] = false;
  TLS1SuitesExportables[57] = false;
  TLS1SuitesExportables[58] = false;
  TLS1SuitesExportables[59] = false;
  TLS1SuitesExportables[60] = false;
  TLS1SuitesExportables[61] = false;
  TLS1SuitesExportables[62] = false;
  TLS1SuitesExportables[63] = false;
  TLS1SuitesExportables[64] = false;
  TLS1SuitesExportables[65] = false;
  TLS1SuitesExportables[66] = false;
  TLS1SuitesExportables[67] = false;
  TLS1SuitesExportables[68] = false;
  TLS1SuitesExportables[69] = false;
  TLS1SuitesExportables[70] = false;
  TLS1SuitesExportables[71] = false;
  TLS1SuitesExportables[72] = false;
  TLS1SuitesExportables[73] = false;
  TLS1SuitesExportables[74] = false;
  TLS1SuitesExportables[75] = false;
  TLS1SuitesExportables[76] = false;
  TLS1SuitesExportables[77] = false;
  TLS1SuitesExportables[78] = false;
  TLS1SuitesExportables[79] = false;
  TLS1SuitesExportables[80] = false;
  TLS1SuitesExportables[81] = false;
  TLS1SuitesExportables[82] = false;
  TLS1SuitesExportables[83] = false;
  TLS1SuitesExportables[84] = false;
  TLS1SuitesExportables[85] = false;
  TLS1SuitesExportables[86] = false;
  TLS1SuitesExportables[87] = false;
  TLS1SuitesExportables[88] = false;
  TLS1SuitesExportables[89] = false;
  TLS1SuitesExportables[90] = false;
  TLS1SuitesExportables[91] = false;
  TLS1SuitesExportables[92] = false;
  TLS1SuitesExportables[93] = false;
  TLS1SuitesExportables[94] = false;
  TLS1SuitesExportables[95] = false;
  TLS1SuitesExportables[96] = false;
  TLS1SuitesExportables[97] = false;
  TLS1SuitesExportables[98] = false;
  TLS1SuitesExportables[99] = false;
  TLS1SuitesExportables[100] = false;
  TLS1SuitesExportables[101] = false;
  TLS1SuitesExportables[102] = false;
  TLS1SuitesExportables[103] = false;
  TLS1SuitesExportables[104] = false;
  TLS1SuitesExportables[105] = false;
  TLS1SuitesExportables[106] = false;
  TLS1SuitesExportables[107] = false;
  TLS1SuitesExportables[108] = false;
  TLS1SuitesExportables[109] = false;
  TLS1SuitesExportables[110] = false;
  TLS1SuitesExportables[111] = false;
  TLS1SuitesExportables[112] = false;
  TLS1SuitesExportables[113] = false;
  TLS1SuitesExportables[114] = false;
  TLS1SuitesExportables[115] = false;
  TLS1SuitesExportables[116] = false;
  TLS1SuitesExportables[117] = false;
  TLS1SuitesExportables[118] = false;
  TLS1SuitesExportables[119] = false;
  TLS1SuitesExportables[120] = false;
  TLS1SuitesExportables[121] = false;
  TLS1SuitesExportables[122] = false;
  TLS1SuitesExportables[123] = false;
  TLS1SuitesExportables[124] = false;
  TLS1SuitesExportables[125] = false;
  TLS1SuitesExportables[126] = false;
  TLS1SuitesExportables[127] = false;
  TLS1SuitesExportables[128] = false;
  TLS1SuitesExportables[129] = false;
  TLS1SuitesExportables[130] = false;
  TLS1SuitesExportables[131] = false;
  TLS1SuitesExportables[132] = false;
  TLS1SuitesExportables[133] = false;
  TLS1SuitesExportables[134] = false;
  TLS1SuitesExportables[135] = false;
  TLS1SuitesExportables[136] = false;
  TLS1SuitesExportables[137] = false;
  TLS1SuitesExportables[138] = false;
  TLS1SuitesExportables[139] = false;
  TLS1SuitesExportables[140] = false;
  TLS1SuitesExportables[141] = false;
  TLS1SuitesExportables[142] = false;
  TLS1SuitesExportables[143] = false;
  TLS1SuitesExportables[144] = false;
  TLS1SuitesExportables[145] = false;
  TLS1SuitesExportables[146] = false;
  TLS1SuitesExportables[147] = false;
  TLS1SuitesExportables[148] = false;
  TLS1SuitesExportables[149] = false;
  TLS1SuitesExportables[150] = false;
  TLS1SuitesExportables[151] = false;
  TLS1SuitesExportables[152] = false;
  TLS1SuitesExportables[153] = false;
  TLS1SuitesExportables[154] = false;
  TLS1SuitesExportables[155] = false;
  TLS1SuitesExportables[156] = false;
  TLS1SuitesExportables[157] = false;
  TLS1SuitesExportables[158] = false;
  TLS1SuitesExportables[159] = false;
  TLS1SuitesExportables[160] = false;
  TLS1SuitesExportables[161] = false;
  // Row 162, the last TLS 1 row, is exportable and is set to eaNULL, daNULL, kaNULL and
  // saAnonymous, like SSL 3 row 45.
  TLS1SuitesExportables[162] = true;
  // TLS 1 ciphers; rows 0 to 12 follow SSL 3, and the later rows are grouped into runs that line
  // up with the exchange runs set below.
  TLS1SuitesEncryptions[0] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[1] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[2] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[3] = TSBEncryptAlgorithm.eaRC2;
  TLS1SuitesEncryptions[4] = TSBEncryptAlgorithm.eaIDEA;
  TLS1SuitesEncryptions[5] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[6] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[7] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[8] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[9] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[10] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[11] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[12] = TSBEncryptAlgorithm.ea3DES;
  // Rows 13 to 22 use eaAES128 or eaAES256: 13-14 with kaRSA, 15-16 and 21-22 with kaDHE, and
  // 17-20 with kaDH; every row in 15-22 carries saRSA or saDSA.
  TLS1SuitesEncryptions[13] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[14] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[15] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[16] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[17] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[18] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[19] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[20] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[21] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[22] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[23] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[24] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[25] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[26] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[27] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[28] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[29] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[30] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[31] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[32] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[33] = TSBEncryptAlgorithm.eaDES;
  TLS1SuitesEncryptions[34] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[35] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[36] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[37] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[38] = TSBEncryptAlgorithm.eaNULL;
  // Rows 39 to 50 are Camellia, eaCamellia128 for 39-44 and eaCamellia256 for 45-50. Each run
  // covers kaRSA, kaDH with saDSA, kaDH with saRSA, kaDHE with saDSA, kaDHE with saRSA and
  // kaDHanon, in that order.
  TLS1SuitesEncryptions[39] = TSBEncryptAlgorithm.eaCamellia128;
  TLS1SuitesEncryptions[40] = TSBEncryptAlgorithm.eaCamellia128;
  TLS1SuitesEncryptions[41] = TSBEncryptAlgorithm.eaCamellia128;
  TLS1SuitesEncryptions[42] = TSBEncryptAlgorithm.eaCamellia128;
  TLS1SuitesEncryptions[43] = TSBEncryptAlgorithm.eaCamellia128;
  TLS1SuitesEncryptions[44] = TSBEncryptAlgorithm.eaCamellia128;
  TLS1SuitesEncryptions[45] = TSBEncryptAlgorithm.eaCamellia256;
  TLS1SuitesEncryptions[46] = TSBEncryptAlgorithm.eaCamellia256;
  TLS1SuitesEncryptions[47] = TSBEncryptAlgorithm.eaCamellia256;
  TLS1SuitesEncryptions[48] = TSBEncryptAlgorithm.eaCamellia256;
  TLS1SuitesEncryptions[49] = TSBEncryptAlgorithm.eaCamellia256;
  TLS1SuitesEncryptions[50] = TSBEncryptAlgorithm.eaCamellia256;
  // Rows 51 to 62 form three runs of four for kaPSK, kaDHEPSK and kaRSAPSK. Each run is eaRC4,
  // ea3DES, eaAES128, eaAES256, with daSHA and saAnonymous.
  TLS1SuitesEncryptions[51] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[52] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[53] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[54] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[55] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[56] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[57] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[58] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[59] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[60] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[61] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[62] = TSBEncryptAlgorithm.eaAES256;
  // Rows 63 to 68 are eaSeed with kaRSA, kaDH, kaDH, kaDHE, kaDHE and kaDHanon, the same exchange
  // order as SSL 3 rows 39 to 44, and all of them are saAnonymous.
  TLS1SuitesEncryptions[63] = TSBEncryptAlgorithm.eaSeed;
  TLS1SuitesEncryptions[64] = TSBEncryptAlgorithm.eaSeed;
  TLS1SuitesEncryptions[65] = TSBEncryptAlgorithm.eaSeed;
  TLS1SuitesEncryptions[66] = TSBEncryptAlgorithm.eaSeed;
  TLS1SuitesEncryptions[67] = TSBEncryptAlgorithm.eaSeed;
  // Rows 69 to 77 are kaSRP over three ciphers (ea3DES, eaAES128, eaAES256); within each cipher
  // the signature goes saAnonymous, saRSA, saDSA.
  TLS1SuitesEncryptions[68] = TSBEncryptAlgorithm.eaSeed;
  TLS1SuitesEncryptions[69] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[70] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[71] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[72] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[73] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[74] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[75] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[76] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[77] = TSBEncryptAlgorithm.eaAES256;
  // Rows 78 to 102 are five groups of five rows, one group per exchange, and each group is ordered
  // eaNULL, eaRC4, ea3DES, eaAES128, eaAES256 with daSHA.
  TLS1SuitesEncryptions[78] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[79] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[80] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[81] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[82] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[83] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[84] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[85] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[86] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[87] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[88] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[89] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[90] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[91] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[92] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[93] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[94] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[95] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[96] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[97] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[98] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[99] = TSBEncryptAlgorithm.eaRC4;
  TLS1SuitesEncryptions[100] = TSBEncryptAlgorithm.ea3DES;
  TLS1SuitesEncryptions[101] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[102] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[103] = TSBEncryptAlgorithm.eaNULL;
  // Rows 103 to 115 use daSHA256 with eaAES128, eaAES256 or, at row 103, eaNULL: 103-105 kaRSA,
  // 106-113 kaDH and kaDHE with saDSA or saRSA, and 114-115 kaDHanon.
  TLS1SuitesEncryptions[104] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[105] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[106] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[107] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[108] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[109] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[110] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[111] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[112] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[113] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[114] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[115] = TSBEncryptAlgorithm.eaAES256;
  // From row 116 to 151, even rows pair an AES128 cipher with daSHA256 and odd rows an AES256
  // cipher with daSHA384. For example, row 116 is eaAES128GCM/daSHA256 and row 117 is
  // eaAES256GCM/daSHA384, both kaRSA.
  TLS1SuitesEncryptions[116] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[117] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[118] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[119] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[120] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[121] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[122] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[123] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[124] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[125] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[126] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[127] = TSBEncryptAlgorithm.eaAES256GCM;
  // Rows 128 to 135 are eaAES128/eaAES256 pairs for kaECDHE_ECDSA, kaECDH_ECDSA, kaECDHE_RSA and
  // kaECDH_RSA, in that order.
  TLS1SuitesEncryptions[128] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[129] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[130] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[131] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[132] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[133] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[134] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[135] = TSBEncryptAlgorithm.eaAES256;
  // Rows 136 to 143 repeat that exchange order with the GCM ciphers, and rows 144 to 149 give GCM
  // pairs to kaPSK, kaDHEPSK and kaRSAPSK.
  TLS1SuitesEncryptions[136] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[137] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[138] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[139] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[140] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[141] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[142] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[143] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[144] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[145] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[146] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[147] = TSBEncryptAlgorithm.eaAES256GCM;
  TLS1SuitesEncryptions[148] = TSBEncryptAlgorithm.eaAES128GCM;
  TLS1SuitesEncryptions[149] = TSBEncryptAlgorithm.eaAES256GCM;
  // Rows 150 to 161 are three runs of four for kaPSK, kaDHEPSK and kaRSAPSK, each eaAES128,
  // eaAES256, eaNULL, eaNULL, with the two eaNULL rows split between daSHA256 and daSHA384.
  TLS1SuitesEncryptions[150] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[151] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[152] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[153] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[154] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[155] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[156] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[157] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[158] = TSBEncryptAlgorithm.eaAES128;
  TLS1SuitesEncryptions[159] = TSBEncryptAlgorithm.eaAES256;
  TLS1SuitesEncryptions[160] = TSBEncryptAlgorithm.eaNULL;
  TLS1SuitesEncryptions[161] = TSBEncryptAlgorithm.eaNULL;
  // eaNULL for row 162 completes the cipher column.
  TLS1SuitesEncryptions[162] = TSBEncryptAlgorithm.eaNULL;
  // TLS 1 digests; among rows 0 to 102, daMD5 appears only at 0, 1, 3, 30, 31 and 37, and every
  // other row in that range is daSHA.
  TLS1SuitesDigests[0] = TSBDigestAlgorithm.daMD5;
  TLS1SuitesDigests[1] = TSBDigestAlgorithm.daMD5;
  TLS1SuitesDigests[2] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[3] = TSBDigestAlgorithm.daMD5;
  TLS1SuitesDigests[4] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[5] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[6] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[7] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[8] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[9] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[10] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[11] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[12] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[13] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[14] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[15] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[16] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[17] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[18] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[19] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[20] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[21] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[22] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[23] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[24] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[25] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[26] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[27] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[28] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[29] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[30] = TSBDigestAlgorithm.daMD5;
  TLS1SuitesDigests[31] = TSBDigestAlgorithm.daMD5;
  TLS1SuitesDigests[32] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[33] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[34] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[35] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[36] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[37] = TSBDigestAlgorithm.daMD5;
  TLS1SuitesDigests[38] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[39] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[40] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[41] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[42] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[43] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[44] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[45] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[46] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[47] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[48] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[49] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[50] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[51] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[52] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[53] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[54] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[55] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[56] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[57] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[58] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[59] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[60] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[61] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[62] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[63] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[64] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[65] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[66] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[67] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[68] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[69] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[70] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[71] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[72] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[73] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[74] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[75] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[76] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[77] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[78] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[79] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[80] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[81] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[82] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[83] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[84] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[85] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[86] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[87] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[88] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[89] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[90] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[91] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[92] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[93] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[94] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[95] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[96] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[97] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[98] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[99] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[100] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[101] = TSBDigestAlgorithm.daSHA;
  TLS1SuitesDigests[102] = TSBDigestAlgorithm.daSHA;
  // Rows 103 to 116 all use daSHA256.
  TLS1SuitesDigests[103] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[104] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[105] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[106] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[107] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[108] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[109] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[110] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[111] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[112] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[113] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[114] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[115] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[116] = TSBDigestAlgorithm.daSHA256;
  // From row 117 to 161, the digest alternates between daSHA384 on odd rows and daSHA256 on even
  // rows.
  TLS1SuitesDigests[117] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[118] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[119] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[120] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[121] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[122] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[123] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[124] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[125] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[126] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[127] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[128] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[129] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[130] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[131] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[132] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[133] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[134] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[135] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[136] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[137] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[138] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[139] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[140] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[141] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[142] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[143] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[144] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[145] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[146] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[147] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[148] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[149] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[150] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[151] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[152] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[153] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[154] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[155] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[156] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[157] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[158] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[159] = TSBDigestAlgorithm.daSHA384;
  TLS1SuitesDigests[160] = TSBDigestAlgorithm.daSHA256;
  TLS1SuitesDigests[161] = TSBDigestAlgorithm.daSHA384;
  // Row 162 is the only daNULL digest in the TLS 1 table.
  TLS1SuitesDigests[162] = TSBDigestAlgorithm.daNULL;
  // TLS 1 exchanges; rows 0 to 12 copy SSL 3, then rows 13 to 50 mix kaRSA, kaDH, kaDHE and
  // kaDHanon across the AES, DES and Camellia rows.
  TLS1SuitesExchanges[0] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[1] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[2] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[3] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[4] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[5] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[6] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[7] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[8] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[9] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[10] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[11] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[12] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[13] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[14] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[15] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[16] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[17] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[18] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[19] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[20] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[21] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[22] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[23] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[24] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[25] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[26] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[27] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[28] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[29] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[30] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[31] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[32] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[33] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[34] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[35] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[36] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[37] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[38] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[39] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[40] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[41] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[42] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[43] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[44] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[45] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[46] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[47] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[48] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[49] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[50] = TSBKeyExchangeAlgorithm.kaDHanon;
  // Rows 51 to 62 hold kaPSK, kaDHEPSK and kaRSAPSK, four rows each.
  TLS1SuitesExchanges[51] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[52] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[53] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[54] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[55] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[56] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[57] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[58] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[59] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[60] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[61] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[62] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[63] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[64] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[65] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[66] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[67] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[68] = TSBKeyExchangeAlgorithm.kaDHanon;
  // kaSRP covers rows 69 to 77, three rows for each cipher.
  TLS1SuitesExchanges[69] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[70] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[71] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[72] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[73] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[74] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[75] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[76] = TSBKeyExchangeAlgorithm.kaSRP;
  TLS1SuitesExchanges[77] = TSBKeyExchangeAlgorithm.kaSRP;
  // Rows 78 to 102 step through kaECDH_ECDSA, kaECDHE_ECDSA, kaECDH_RSA, kaECDHE_RSA and
  // kaECDH_anon, five rows each.
  TLS1SuitesExchanges[78] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[79] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[80] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[81] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[82] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[83] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[84] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[85] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[86] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[87] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[88] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[89] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[90] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[91] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[92] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[93] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[94] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[95] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[96] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[97] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  // The kaECDH_anon rows, 98 to 102, get saNull rather than saAnonymous in the signature column.
  TLS1SuitesExchanges[98] = TSBKeyExchangeAlgorithm.kaECDH_anon;
  TLS1SuitesExchanges[99] = TSBKeyExchangeAlgorithm.kaECDH_anon;
  TLS1SuitesExchanges[100] = TSBKeyExchangeAlgorithm.kaECDH_anon;
  TLS1SuitesExchanges[101] = TSBKeyExchangeAlgorithm.kaECDH_anon;
  TLS1SuitesExchanges[102] = TSBKeyExchangeAlgorithm.kaECDH_anon;
  // Rows 103 to 105 are kaRSA with daSHA256.
  TLS1SuitesExchanges[103] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[104] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[105] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[106] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[107] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[108] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[109] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[110] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[111] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[112] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[113] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[114] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[115] = TSBKeyExchangeAlgorithm.kaDHanon;
  // GCM rows 116 to 127 go kaRSA, kaDHE, kaDH, kaDHE, kaDH, kaDHanon in pairs, signed saAnonymous,
  // saRSA, saRSA, saDSA, saDSA and saAnonymous respectively.
  TLS1SuitesExchanges[116] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[117] = TSBKeyExchangeAlgorithm.kaRSA;
  TLS1SuitesExchanges[118] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[119] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[120] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[121] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[122] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[123] = TSBKeyExchangeAlgorithm.kaDHE;
  TLS1SuitesExchanges[124] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[125] = TSBKeyExchangeAlgorithm.kaDH;
  TLS1SuitesExchanges[126] = TSBKeyExchangeAlgorithm.kaDHanon;
  TLS1SuitesExchanges[127] = TSBKeyExchangeAlgorithm.kaDHanon;
  // Rows 128 to 143 cover four exchanges twice, first for the eaAES128/eaAES256 rows and then for
  // the GCM rows, always in the order kaECDHE_ECDSA, kaECDH_ECDSA, kaECDHE_RSA, kaECDH_RSA.
  TLS1SuitesExchanges[128] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[129] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[130] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[131] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[132] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[133] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[134] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[135] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[136] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[137] = TSBKeyExchangeAlgorithm.kaECDHE_ECDSA;
  TLS1SuitesExchanges[138] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[139] = TSBKeyExchangeAlgorithm.kaECDH_ECDSA;
  TLS1SuitesExchanges[140] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[141] = TSBKeyExchangeAlgorithm.kaECDHE_RSA;
  TLS1SuitesExchanges[142] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  TLS1SuitesExchanges[143] = TSBKeyExchangeAlgorithm.kaECDH_RSA;
  // Rows 144 to 161 cycle through kaPSK, kaDHEPSK and kaRSAPSK, in pairs for the GCM rows 144-149
  // and in fours for rows 150-161.
  TLS1SuitesExchanges[144] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[145] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[146] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[147] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[148] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[149] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[150] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[151] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[152] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[153] = TSBKeyExchangeAlgorithm.kaPSK;
  TLS1SuitesExchanges[154] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[155] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[156] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[157] = TSBKeyExchangeAlgorithm.kaDHEPSK;
  TLS1SuitesExchanges[158] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[159] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[160] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  TLS1SuitesExchanges[161] = TSBKeyExchangeAlgorithm.kaRSAPSK;
  // Row 162 is the only kaNULL exchange in the TLS 1 table.
  TLS1SuitesExchanges[162] = TSBKeyExchangeAlgorithm.kaNULL;
  // TLS 1 signatures; as in SSL 3, every kaRSA row from 0 to 50 is saAnonymous.
  TLS1SuitesSignatures[0] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[1] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[2] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[3] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[4] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[5] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[6] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[7] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[8] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[9] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[10] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[11] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[12] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[13] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[14] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[15] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[16] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[17] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[18] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[19] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[20] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[21] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[22] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[23] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[24] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[25] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[26] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[27] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[28] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[29] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[30] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[31] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[32] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[33] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[34] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[35] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[36] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[37] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[38] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[39] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[40] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[41] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[42] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[43] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[44] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[45] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[46] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[47] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[48] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[49] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[50] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[51] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[52] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[53] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[54] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[55] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[56] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[57] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[58] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[59] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[60] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[61] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[62] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[63] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[64] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[65] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[66] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[67] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[68] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[69] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[70] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[71] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[72] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[73] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[74] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[75] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[76] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[77] = TSBSignatureAlgorithm.saDSA;
  // Rows 78 to 87, the two kaECDH/kaECDHE exchanges with ECDSA, are saECDSA, and rows 88 to 97,
  // the two with RSA, are saRSA.
  TLS1SuitesSignatures[78] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[79] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[80] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[81] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[82] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[83] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[84] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[85] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[86] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[87] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[88] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[89] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[90] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[91] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[92] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[93] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[94] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[95] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[96] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[97] = TSBSignatureAlgorithm.saRSA;
  // Rows 98 to 102 are the only ones assigned saNull.
  TLS1SuitesSignatures[98] = TSBSignatureAlgorithm.saNull;
  TLS1SuitesSignatures[99] = TSBSignatureAlgorithm.saNull;
  TLS1SuitesSignatures[100] = TSBSignatureAlgorithm.saNull;
  TLS1SuitesSignatures[101] = TSBSignatureAlgorithm.saNull;
  TLS1SuitesSignatures[102] = TSBSignatureAlgorithm.saNull;
  // Rows 103 to 105 are saAnonymous; rows 106 to 113 alternate saDSA and saRSA to match their kaDH
  // and kaDHE pairs.
  TLS1SuitesSignatures[103] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[104] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[105] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[106] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[107] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[108] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[109] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[110] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[111] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[112] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[113] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[114] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[115] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[116] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[117] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[118] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[119] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[120] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[121] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[122] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[123] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[124] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[125] = TSBSignatureAlgorithm.saDSA;
  TLS1SuitesSignatures[126] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[127] = TSBSignatureAlgorithm.saAnonymous;
  // Among rows 128 to 143, every kaECDHE_ECDSA and kaECDH_ECDSA row carries saECDSA and every
  // kaECDHE_RSA row carries saRSA.
  TLS1SuitesSignatures[128] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[129] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[130] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[131] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[132] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[133] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[134] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[135] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[136] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[137] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[138] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[139] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[140] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[141] = TSBSignatureAlgorithm.saRSA;
  TLS1SuitesSignatures[142] = TSBSignatureAlgorithm.saECDSA;
  TLS1SuitesSignatures[143] = TSBSignatureAlgorithm.saECDSA;
  // Every row from 144 to 162 is saAnonymous.
  TLS1SuitesSignatures[144] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[145] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[146] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[147] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[148] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[149] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[150] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[151] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[152] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[153] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[154] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[155] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[156] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[157] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[158] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[159] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[160] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[161] = TSBSignatureAlgorithm.saAnonymous;
  TLS1SuitesSignatures[162] = TSBSignatureAlgorithm.saAnonymous;
  // TLS 1 size tables are loaded after all enum columns, each with a count of 163 matching its
  // array.
  system.fpc_tcon_longint_array_from_string (
   "",
   TLS1SuitesHashSizes,
   0,
   163
  );
  // TLS 1 key sizes.
  system.fpc_tcon_longint_array_from_string (
   "",
   TLS1SuitesKeySizes,
   0,
   163
  );
  // TLS 1 IV sizes.
  system.fpc_tcon_longint_array_from_string (
   "",
   TLS1SuitesIVSizes,
   0,
   163
  );
  // The PRF column is loaded last among the TLS 1 tables.
  system.fpc_tcon_longint_array_from_string (
   "",
   TLS1SuitesPRFs,
   0,
   163
  );
  // A static long already starts at 0, so this assignment keeps the counter at 0 when the class is
  // first initialized.
  G_TickCounter = 0;
  // tickCounterMaxCount is set as the last step; anything that ran earlier in this block would
  // still have read 0.
  tickCounterMaxCount = 64;
 }
}
