// Stand-in for the missing base library: an object list, handed on to java.util.ArrayList.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class ArrayList extends TObject
{
  protected final java.util.ArrayList<Object> FItems = new java.util.ArrayList<Object>();

  public int getCount()
  {
    return FItems.size();
  }

  public Object getItem(int Index)
  {
    return FItems.get(Index);
  }

  public void add(Object Item)
  {
    FItems.add(Item);
  }

  public void clear()
  {
    FItems.clear();
  }
}
