/*
 * Comparator for TElCipherSuiteSortHelper objects; it uses each helper's own SSL class to look up
 * priorities.
 */
package ObnoRix.SSLClient;

import java.util.Comparator;

import org.freepascal.rtl.TObject;

class TCipherSuiteSortFuncClass extends TObject implements Comparator
{

  /**
   * Orders by the priority at FPublicIndex, highest first (Y minus X), and breaks ties by the
   * priority at FPrivateIndex, lowest first. With public priorities 5 for X and 3 for Y, the
   * result is 3 - 5 = -2, so X comes first.
   */
  public final int compare(Object X, Object Y)
  {
    int result = 0;
    TElCipherSuiteSortHelper HlpA = null;
    TElCipherSuiteSortHelper HlpB = null;
    result = 0;
    HlpA = (TElCipherSuiteSortHelper)X;
    HlpB = (TElCipherSuiteSortHelper)Y;

    result = HlpB.FSSLClass.getCipherSuitePriority((short)HlpB.FPublicIndex) - HlpA.FSSLClass.getCipherSuitePriority((short)HlpA.FPublicIndex);
    if (result == 0)
    	result = HlpA.FSSLClass.getCipherSuitePriority((short)HlpA.FPrivateIndex) - HlpB.FSSLClass.getCipherSuitePriority((short)HlpB.FPrivateIndex);
    return result;
  }
  
  public TCipherSuiteSortFuncClass()
  {
    super();
  }
  
  public static void fpc_init_typed_consts_helper()
  {
  }
  
  static
  {
    fpc_init_typed_consts_helper();
  }
  
}
