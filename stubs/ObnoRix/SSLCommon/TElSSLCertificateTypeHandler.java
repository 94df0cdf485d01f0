// Stand-in for the missing shared SSL library: a handler for one certificate type.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.TObject;

public class TElSSLCertificateTypeHandler extends TObject
{
  protected TElSSLCertificateType FCertificateType;

  public TElSSLCertificateTypeHandler(TElSSLCertificateType CertificateType)
  {
    FCertificateType = CertificateType;
  }

  public TElSSLCertificateType getCertificateType()
  {
    return FCertificateType;
  }
}
