/*
 * Holds one cipher suite entry as a mutable record: identifier bytes, export flag, the encryption,
 * digest, key exchange and signature algorithms, and the sizes of hash, key, IV, block and
 * padding. The constructor fills the algorithm fields with placeholder constants, and fpcDeepCopy
 * copies every field into another instance of the same type.
 */
package ObnoRix.SSLClient;

import ObnoRix.SSLCommon.TSBDigestAlgorithm;
import ObnoRix.SSLCommon.TSBEncryptAlgorithm;
import ObnoRix.SSLCommon.TSBKeyExchangeAlgorithm;
import ObnoRix.SSLCommon.TSBSignatureAlgorithm;

import org.freepascal.rtl.FpcBaseRecordType;

public final class TSSL3CipherSuite extends FpcBaseRecordType {

  static {
    fpc_init_typed_consts_helper();
  }

  public static void fpc_init_typed_consts_helper() {
    // nothing to do
  }

  public short Index;

  public byte First;

  public byte Second;

  public boolean Exportable;

  public TSBEncryptAlgorithm EncryptAlgorithm;

  public TSBDigestAlgorithm DigestAlgorithm;

  public TSBKeyExchangeAlgorithm KeyExchangeAlgorithm;

  public TSBSignatureAlgorithm SignatureAlgorithm;

  public int PRFHashAlgorithm;

  public byte HashSize;

  public byte RealHashSize;

  public byte KeySize;

  public byte IVSize;

  public byte BlockSize;

  public byte PaddingSize;

  public boolean AEADCipher;

  /**
   * Without these the four enum fields would start as null; the numeric and boolean fields are
   * left at zero and false.
   */
  public TSSL3CipherSuite(){
    EncryptAlgorithm = TSBEncryptAlgorithm.eaNULL;
    DigestAlgorithm = TSBDigestAlgorithm.daNULL;
    KeyExchangeAlgorithm = TSBKeyExchangeAlgorithm.kaNULL;
    SignatureAlgorithm = TSBSignatureAlgorithm.saAnonymous;
  }

  /**
   * A field added to the class must also be copied here, or the destination keeps its previous
   * value for it.
   */
  public final void fpcDeepCopy(FpcBaseRecordType result) {
    TSSL3CipherSuite _dst = null;
    _dst = (TSSL3CipherSuite) result;
    _dst.Index = this.Index;
    _dst.First = this.First;
    _dst.Second = this.Second;
    _dst.Exportable = this.Exportable;
    _dst.EncryptAlgorithm = this.EncryptAlgorithm;
    _dst.DigestAlgorithm = this.DigestAlgorithm;
    _dst.KeyExchangeAlgorithm = this.KeyExchangeAlgorithm;
    _dst.SignatureAlgorithm = this.SignatureAlgorithm;
    _dst.PRFHashAlgorithm = this.PRFHashAlgorithm;
    _dst.HashSize = this.HashSize;
    _dst.RealHashSize = this.RealHashSize;
    _dst.KeySize = this.KeySize;
    _dst.IVSize = this.IVSize;
    _dst.BlockSize = this.BlockSize;
    _dst.PaddingSize = this.PaddingSize;
    _dst.AEADCipher = this.AEADCipher;
  }

}
