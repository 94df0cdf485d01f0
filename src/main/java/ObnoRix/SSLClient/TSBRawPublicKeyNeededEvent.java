package ObnoRix.SSLClient;

import ObnoRix.Base.TElPublicKeyMaterial;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

/**
 * Event type for events fired when raw public key is to be used in handshake.
 */
public final class TSBRawPublicKeyNeededEvent extends FpcBaseProcVarType
{
	public interface Callback
	{
		TElPublicKeyMaterial tsbRawPublicKeyNeededEventCallback(TObject Sender);
	}
	
	public TSBRawPublicKeyNeededEvent(Object inst, String methodName, Class [] argTypes)
	{
		super(inst, methodName, argTypes);
	}
	
	public TSBRawPublicKeyNeededEvent(TMethod meth)
	{
		super(meth);
	}
	
	public TSBRawPublicKeyNeededEvent()
	{
	}
	
	/**
	 * Wraps Sender into a one-element argument array and casts the bound function's result to
	 * TElPublicKeyMaterial.
	 */
	public final TElPublicKeyMaterial invoke(TObject Sender)
	{
		Object[] args = new Object[1];
		args[0] = Sender;
		return (TElPublicKeyMaterial)invokeObjectFunc(args);
	}
	
	public TSBRawPublicKeyNeededEvent(Callback intf)
	{
		// bind the callback method through a temporary proc var and copy it into this event
		new FpcBaseProcVarType(intf, "tsbRawPublicKeyNeededEventCallback", new Class [] { TObject.class }).method.fpcDeepCopy(this.method);
	}
}
