/*
 * Holds certificate and private-key buffers, each with a separate int size field; the constructor
 * leaves all four at null or zero.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.TObject;

public class TElCertificateNeededEventParams extends TObject
{

  public byte[] CertificateBuffer;
  
  public int CertificateSize;
  
  public byte[] PrivateKeyBuffer;
  
  public int PrivateKeySize;
  
  public TElCertificateNeededEventParams()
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
