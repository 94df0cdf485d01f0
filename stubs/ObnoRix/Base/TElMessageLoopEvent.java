// Stand-in for the missing base library: the event that the user message loop; false asks to stop.
package ObnoRix.Base;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;

public final class TElMessageLoopEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    boolean telMessageLoopEventCallback();
  }

  public TElMessageLoopEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TElMessageLoopEvent(TMethod meth)
  {
    super(meth);
  }

  public TElMessageLoopEvent()
  {
  }

  public final boolean invoke()
  {
    boolean result = false;
    result = (Boolean)invokeObjectFunc(new Object[] {});
    return result;
  }

  public TElMessageLoopEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "telMessageLoopEventCallback", new Class[] {}).method.fpcDeepCopy(method);
  }
}
