/*
 * Callback that receives a contact's name and number; PhoneBook treats the flag as marking an
 * edit.
 */
package unnamed;

public interface ContactSaver {
    public void saveContact(String name, String number, boolean status);
}
