// Stand-in for the missing base library: the binding of an outgoing socket.
package ObnoRix.Base;

public class TElClientSocketBinding extends TElCustomSocketBinding
{
}
