/*
 * Holds one cipher suite entry as a mutable record of identifier bytes, cipher, export flag and
 * hash size, with fpcDeepCopy copying every field into another instance.
 */
package ObnoRix.SSLClient;

import ObnoRix.SSLCommon.TSBEncryptAlgorithm;

import org.freepascal.rtl.FpcBaseRecordType;

public final class TSSL2CipherSuite extends FpcBaseRecordType {

  static {
    fpc_init_typed_consts_helper();
  }

  public static void fpc_init_typed_consts_helper() {
    // nothing to do
  }

  public short Index;

  public byte First;

  public byte Second;

  public byte Third;

  /**
   * Starts as eaNULL rather than null, so an unset entry still names an algorithm.
   */
  public TSBEncryptAlgorithm EncryptAlgorithm = TSBEncryptAlgorithm.eaNULL;

  public boolean Exportable;

  public byte HashSize;

  public final void fpcDeepCopy(FpcBaseRecordType result) {
    TSSL2CipherSuite _dst = null;
    // Throws ClassCastException unless result is a TSSL2CipherSuite.
    _dst = (TSSL2CipherSuite) result;
    _dst.Index = this.Index;
    _dst.First = this.First;
    _dst.Second = this.Second;
    _dst.Third = this.Third;
    _dst.EncryptAlgorithm = this.EncryptAlgorithm;
    _dst.Exportable = this.Exportable;
    _dst.HashSize = this.HashSize;
  }

}
