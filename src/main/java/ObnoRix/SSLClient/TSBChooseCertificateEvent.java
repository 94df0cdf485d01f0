/*
 * Wraps a handler that picks one certificate from an array and reports its index through an int
 * array. invoke hands the handler a shallow copy of the certificate array, and the index array is
 * passed as given so the handler can write a value back. The Callback constructor resolves both
 * array types by name and rethrows any failure unchecked.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.TElX509Certificate;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;
import org.freepascal.rtl.system;

public final class TSBChooseCertificateEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbChooseCertificateEventCallback(TObject sender, TElX509Certificate[] certificates, int[] certificateIndex);
  }


  public TSBChooseCertificateEvent(Object inst, String methodName, Class[] argTypes)
  {
    super(inst, methodName, argTypes);
  }

  public TSBChooseCertificateEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBChooseCertificateEvent()
  {
  }

  public final void invoke(TObject Sender, TElX509Certificate[] Certificates, int[] CertificateIndex)
  {
      // Only the array is copied, not the certificates, so the handler can reorder or replace
      // entries without changing the caller's array.
      TElX509Certificate[] certificates = new TElX509Certificate[Certificates != null? Certificates.length : 0];
      system.fpc_copy_shallow_array(Certificates, certificates, -1, -1);
      Certificates = certificates;
    Object[] args = new Object[3];
    args[0] = Sender;
    args[1] = Certificates;
    args[2] = CertificateIndex;
    invokeObjectFunc(args);
  }

  public TSBChooseCertificateEvent(Callback callback)
  {
    try {
    Class[] types = new Class[3];
    types[0] = TObject.class;
    // Array class names are resolved at run time; a change to the certificate class's package
    // would make this lookup fail.
    types[1] = Class.forName("[LObnoRix.Base.TElX509Certificate;");
    types[2] = Class.forName("[I");
    new FpcBaseProcVarType(callback, "tsbChooseCertificateEventCallback", types).method.fpcDeepCopy(super.method);
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
