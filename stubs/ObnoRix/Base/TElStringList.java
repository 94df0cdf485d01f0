// Stand-in for the missing base library: a list of strings.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElStringList extends TObject
{
  protected final java.util.ArrayList<String> FStrings = new java.util.ArrayList<String>();

  public void assign(TElStringList Source)
  {
    FStrings.clear();
    if (Source != null)
      FStrings.addAll(Source.FStrings);
  }

  public void add(String S)
  {
    FStrings.add(S);
  }

  public int getCount()
  {
    return FStrings.size();
  }

  public String getString(int Index)
  {
    return FStrings.get(Index);
  }
}
