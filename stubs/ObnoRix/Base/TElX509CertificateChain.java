// Stand-in for the missing base library: a certificate chain, the end-entity certificate first.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElX509CertificateChain extends TObject
{
  protected final java.util.ArrayList<TElX509Certificate> FCertificates = new java.util.ArrayList<TElX509Certificate>();

  public void add(TElX509Certificate Certificate)
  {
    FCertificates.add(Certificate);
  }

  public int getCount()
  {
    return FCertificates.size();
  }

  public TElX509Certificate getCertificate(int Index)
  {
    return FCertificates.get(Index);
  }
}
