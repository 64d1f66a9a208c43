/*
 * Form for entering or editing one contact's name and phone number. open clears the fields and
 * sets the ContactSaver that OK will use; fill then loads existing values and switches to edit
 * mode. open must run before OK is pressed, because OK passes the text to that saver. Cancel
 * returns to the screen given at construction.
 */
package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class PhoneEntryForm extends FormScreen implements CommandListener  {
	private Command okCommand;
	private Command cancelCommand;
	private TextInput nama;
	private TextInput notelp;
	private  TarjamahMidlet midlet;
	public Displayable kembali;
	private boolean editMode;
	private ContactSaver simpanKontak;

	public PhoneEntryForm(TarjamahMidlet midlet, Displayable previous) {
		super("Phone Book",AppConstants.FORM_STYLE);
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Batal", Command.CANCEL, 2);
		editMode = false;
		this.midlet = midlet;
		kembali = previous;
		setCommandListener(this);
		
		addCommand(okCommand);
		addCommand(cancelCommand);
		
		nama =  new TextInput("Masukkan Nama:", "", 8, TextField.ANY, AppConstants.INPUT_STYLE);
		nama.setText("");
		
		addItem(nama);
		
		notelp=  new TextInput("Masukkan NoTelp:", "", 16,TextField.PHONENUMBER,AppConstants.INPUT_STYLE);
		
		notelp.setText("");
		
		addItem(notelp);
	}
	
	public void open(String title, ContactSaver saver) {
		setTitle(title);
		
		editMode = false;
		simpanKontak = saver;
		
		nama.setText("");
		notelp.setText("");
	}
	
	/**
	 * Call after open, since open clears both fields and resets editMode to false.
	 */
	public void fill(String name, String number) {
		nama.setText(name);
		notelp.setText(number);
		
		editMode = true;
	}
	@Override
	public void commandAction(Command c, Displayable d) {
		
		if (c == okCommand) {
			String name = nama.getText();
			String number = notelp.getText();
			
			// Both fields must be non-empty. editMode is passed so the saver can tell an edit from
			// a new contact.
			if (name.length() > 0 && number.length() > 0)
				simpanKontak.saveContact(name, number, editMode);
			else
				midlet.showAlert(getTitle(), AlertType.ERROR, "Nama dan No Telp tidak boleh kosong.");
				
			
		}
		else if (c == cancelCommand) {
			// Returns to the screen passed to the constructor, or to whatever was later assigned
			// to the public kembali field.
			midlet.showScreen(kembali);
			
		}

	}
	

}
