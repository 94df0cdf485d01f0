// Stand-in for the missing base library: the event that reports a line of text as bytes.
package ObnoRix.Base;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBTextDataEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbTextDataEventCallback(TObject Sender, byte[] Text);
  }

  public TSBTextDataEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBTextDataEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBTextDataEvent()
  {
  }

  public final void invoke(TObject Sender, byte[] Text)
  {
    invokeObjectFunc(new Object[] {Sender, Text});
  }

  public TSBTextDataEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbTextDataEventCallback", new Class[] {TObject.class, byte[].class}).method.fpcDeepCopy(method);
  }
}
