package hunter;

/** Stores a string and integer as a pair */
public class NamedValue
{
	public String	name;
	public int 		value;
	
	/**
	 * There are no checks; the name may be null.
	 */
	public NamedValue(String itemName, int itemValue)
	{
		name = itemName;
		value = itemValue;
	}
}
