// Stand-in for the missing base library: an X.509 certificate, handed on to java.security.cert, with an optional private key.
package ObnoRix.Base;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.freepascal.rtl.TObject;

public class TElX509Certificate extends TObject
{
  protected X509Certificate FCertificate;
  protected PrivateKey FPrivateKey;

  public TElX509Certificate(X509Certificate Certificate, PrivateKey Key)
  {
    FCertificate = Certificate;
    FPrivateKey = Key;
  }

  public X509Certificate getCertificate()
  {
    return FCertificate;
  }

  public PrivateKey getPrivateKey()
  {
    return FPrivateKey;
  }
}
