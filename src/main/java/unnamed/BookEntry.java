/*
 * Value holder for one contact: a name, a number and an integer id. RecordBook keeps entries in
 * ascending id order and uses the id as the record store key.
 */
package unnamed;

public class BookEntry {
	private String name;
	private String number;
	private int id;
	private int kindOf;
	
	public BookEntry() {
		name = "";
		number = "";
		id = kindOf = 0;
	}
	
	public BookEntry(int id, int kind, String name, String number) {
        this.id = id;
        kindOf = kind;
        this.name = name;
        this.number = number;
    }
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId()
    {
        return id;
    }
	
	public String getName() {
		return name;
	}
	
	public String getNumber() {
		return number;
	}
}
