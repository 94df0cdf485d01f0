// Stand-in for the missing base library: a store of certificates.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElCustomCertStorage extends TObject
{
  protected final java.util.ArrayList<TElX509Certificate> FCertificates = new java.util.ArrayList<TElX509Certificate>();

  public TElCustomCertStorage(TObject Owner)
  {
  }

  public void add(TElX509Certificate Certificate, boolean CopyPrivateKey)
  {
    FCertificates.add(CopyPrivateKey ? Certificate : new TElX509Certificate(Certificate.getCertificate(), null));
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
