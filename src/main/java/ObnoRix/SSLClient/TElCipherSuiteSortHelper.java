/*
 * Bundles an SSL class object with a public and a private index, the three values
 * TCipherSuiteSortFuncClass reads when comparing.
 */
package ObnoRix.SSLClient;

import ObnoRix.SSLCommon.TElSSLClass;

import org.freepascal.rtl.TObject;

class TElCipherSuiteSortHelper extends TObject
{
  TElSSLClass FSSLClass;
  int FPublicIndex;
  int FPrivateIndex;

  /**
   * Leaves FSSLClass null, so comparing such a helper throws NullPointerException.
   */
  public TElCipherSuiteSortHelper()
  {
    super();
  }
  
  public TElCipherSuiteSortHelper(int PublicIndex, int PrivateIndex, TElSSLClass Obj)
  {
  	FSSLClass = Obj;
  	FPublicIndex = PublicIndex;
  	FPrivateIndex = PrivateIndex;
  }  
  
  public static void fpc_init_typed_consts_helper()
  {
  }
  
  static
  {
    fpc_init_typed_consts_helper();
  }
  
}
