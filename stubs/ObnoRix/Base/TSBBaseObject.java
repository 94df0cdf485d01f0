// Stand-in for the missing base library: the base of the library's plain objects.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TSBBaseObject extends TObject
{
}
