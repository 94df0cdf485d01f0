// Stand-in for the missing base library: the event that asks for a DNSSEC key.
package ObnoRix.Base;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBDNSKeyNeededEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbDNSKeyNeededEventCallback(TObject Sender, String Hostname, short KeyTag, byte Algorithm, TElDNSPublicKeyRecord[] Key, boolean[] ReleaseKey);
  }

  public TSBDNSKeyNeededEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBDNSKeyNeededEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBDNSKeyNeededEvent()
  {
  }

  public final void invoke(TObject Sender, String Hostname, short KeyTag, byte Algorithm, TElDNSPublicKeyRecord[] Key, boolean[] ReleaseKey)
  {
    invokeObjectFunc(new Object[] {Sender, Hostname, KeyTag, Algorithm, Key, ReleaseKey});
  }

  public TSBDNSKeyNeededEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbDNSKeyNeededEventCallback", new Class[] {TObject.class, String.class, short.class, byte.class, TElDNSPublicKeyRecord[].class, boolean[].class}).method.fpcDeepCopy(method);
  }
}
