/*
 * Menu of the 114 surahs built from one string table whose entries hold number, name and ayat
 * count separated by spaces. The constructor extracts each count into ayatCounts. getAyatOffset
 * sums those counts to turn a surah and ayat into a running ayat number, and pageForAyat maps that
 * number to a page of 100 ayat. Selecting an entry, by command or change event, plays ayat 1 of
 * that surah and makes this screen the verse screen's return target. The search commands open
 * input forms on the bookmark screen, and searchSurah fills the list with matches.
 */
package unnamed;

import app.TarjamahMidlet;

import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class SurahListScreen extends MenuScreen implements ChangeListener, CommandListener 
{

	private Command searchNoCommand = new Command("Cari No/Nama Surat",Command.SCREEN,4);
	private Command searchWordCommand = new Command("Cari Kata dalam AlQuran",Command.SCREEN,5);
	private Command backCommand = new Command("Kembali",Command.BACK,6);
	private TarjamahMidlet midlet;
	private int currentPage=1;
	private String[] surahNames= {
			"1 Al Faatihah 7 ",
			"2 Al Baqarah 286 ",
			"3 Ali 'Imran 200 ",
			"4 An Nisaa' 176 ",
			"5 Al Maa-idah 120 ",
			"6 Al An'am 165 ",
			"7 Al A'raaf 206 ",
			"8 Al Anfaal 75 ",
			"9 At Taubah 129 ",
			"10 Yunus 109 ",
			"11 Huud 123 ",
			"12 Yusuf 111 ",
			"13 Ar Ra'd 43 ",
			"14 Ibrahim 52 ",
			"15 Al Hijr 99 ",
			"16 An Nahl 128 ",
			"17 Al Israa' 111 ",
			"18 Al Kahfi 110 ",
			"19 Maryam 98 ",
			"20 Thaahaa 135 ",
			"21 Al Anbiyaa' 112 ",
			"22 Al Hajj 78 ",
			"23 Al Mu'minuun 118 ",
			"24 An Nuur 64 ",
			"25 Al Furqaan 77 ",
			"26 Asy Syu'araa' 227 ",
			"27 An Naml 93 ",
			"28 Al Qashash 88 ",
			"29 Al 'Ankabuut 69 ",
			"30 Ar Ruum 60 ",
			"31 Luqman 34 ",
			"32 As Sajdah 30 ",
			"33 Al Ahzab 73 ",
			"34 Saba' 54 ",
			"35 Faathir 45 ",
			"36 Yaasiin 83 ",
			"37 Ash Shaaffat 182 ",
			"38 Shaad 88 ",
			"39 Az Zumar 75 ",
			"40 Al Mu'min 85 ",
			"41 Fushshilat 54 ",
			"42 Asy Syuura 53 ",
			"43 Az Zukhruf 89 ",
			"44 Ad Dukhaan 59 ",
			"45 Al Jaatsiyah 37 ",
			"46 Al Ahqaaf 35 ",
			"47 Muhammad 38 ",
			"48 Al Fath 29 ",
			"49 Al Hujuraat 18 ",
			"50 Qaaf 45 ",
			"51 Adz Dzariyaat 60 ",
			"52 Ath Thuur 49 ",
			"53 An Najm 62 ",
			"54 Al Qamar 55 ",
			"55 Ar Rahmaan 78 ",
			"56 Al Waaqi'ah 96 ",
			"57 Al Hadiid 29 ",
			"58 Al Mujaadilah 22 ",
			"59 Al Hasyr 24 ",
			"60 Al Mumtahanah 13 ",
			"61 Ash Shaff 14 ",
			"62 Al Jumu'ah 11 ",
			"63 Al Munaafiquun 11 ",
			"64 At Taghaabun 18 ",
			"65 Ath Thalaaq 12 ",
			"66 At Tahriim 12 ",
			"67 Al Mulk 30 ",
			"68 Al Qalam 52 ",
			"69 Al Haaqqah 52 ",
			"70 Al Ma'aarij 44 ",
			"71 Nuh 28 ",
			"72 Al Jin 28 ",
			"73 Al Muzzammil 20 ",
			"74 Al Muddatstsir 56 ",
			"75 Al Qiyaamah 40 ",
			"76 Al Insaan 31 ",
			"77 Al Mursalaat 50 ",
			"78 An Naba' 40 ",
			"79 An Nazi'at 46 ",
			"80 'Abasa 42 ",
			"81 At Takwiir 29 ",
			"82 Al Infithaar 19 ",
			"83 Al Muthaffifiin 36 ",
			"84 Al Insyiqaaq 25 ",
			"85 Al Buruuj 22 ",
			"86 Ath Thaariq 17 ",
			"87 Al A'laa 19 ",
			"88 Al Ghaasyiyah 26 ",
			"89 Al Fajr 30 ",
			"90 Al Balad 20 ",
			"91 Asy Syams 15 ",
			"92 Al Lail 21 ",
			"93 Adh Dhuhaa 11 ",
			"94 Alam Nasyrah 8 ",
			"95 At Tiin 8 ",
			"96 Al 'Alaq 19 ",
			"97 Al Qadr 5 ",
			"98 Al Bayyinah 8 ",
			"99 Al Zalzalah 8 ",
			"100 Al 'Aadiyaat 11 ",
			"101 Al Qaari'ah 11 ",
			"102 At Takaatsur 8 ",
			"103 Al 'Ashr 3 ",
			"104 Al Humazah 9 ",
			"105 Al Fiil 5 ",
			"106 Quraisy 4 ",
			"107 Al Maa'uun 7 ",
			"108 Al Kautsar 3 ",
			"109 Al Kaafiruun 6 ",
			"110 An Nashr 3 ",
			"111 Al Lahab 5 ",
			"112 Al Ikhlash 4 ",
			"113 Al Falaq 5 ",
			"114 An Naas 6 "
	
	};
	/**
	 * Ayat counts as strings, one per surah in table order; getAyatCount and getAyatOffset parse
	 * them on each call.
	 */
	public Vector ayatCounts = new Vector();
		
	public String getSurahName(int idx){
		//idx startsfrom 1.
		return surahNames[idx-1];
	}
	public int getAyatCount(int idx){
		//idx start from 1
		return Integer.parseInt((String) ayatCounts.elementAt(idx-1));
	}

	private Image closeIcon;		
	public SurahListScreen(TarjamahMidlet midlet, Displayable returnTo) 
	{
		super("Daftar Surah", 1, AppConstants.MENU_STYLE);
		this.midlet = midlet;	
		closeIcon = TarjamahMidlet.loadImage("close");
		setCommandListener(this);
		setChangeListener(this);

		addCommand(searchNoCommand);
		addCommand(searchWordCommand);
		this.addCommand(backCommand);
	
		//populate the ayat vector
		String temp = ""; 
		String temp2="";
		// We tokenize string using space as delimeter; the last token is the ayat count
		for (int i=0;i<surahNames.length;i++){
			temp= surahNames[i];
			while (temp.indexOf(" ")>=0){
				temp2 = temp;
				temp = temp.substring(temp.indexOf(" ")+1);
			}
			System.out.println("idx "+(i+1) + " numAyat "+temp2.trim());
			ayatCounts.addElement(temp2.trim());

		}
		
		
	}
	public void showSurahs()
	{
		int i;
		this.clearItems();
		for (i=0;i< surahNames.length;i++)
		{
			// i/114+1 is 1 for every index below 114, so on page 1 the first branch adds entries 1
			// to 113 and the branch below adds entry 0, keeping table order; any other page leaves
			// the list empty.
			if ((i/114+1) == currentPage){
				if (i!=0){ //jangan pakai array 0, ayat dimulai dari 1
					this.addMenuItem(surahNames[i], null,AppConstants.MENU_ITEM_STYLE);
					this.getItem(this.size()-1).setOffImage(closeIcon);
					this.getItem(this.size()-1).setOnImage(closeIcon);
					
				}
			}
			if (i==0 && currentPage==1)
			{
				this.addMenuItem(surahNames[i], null,AppConstants.MENU_ITEM_STYLE);
				this.getItem(this.size()-1).setOffImage(closeIcon);
				this.getItem(this.size()-1).setOnImage(closeIcon);
			}
				System.out.println("Idx "+i+" "+(i/114+1));
		}
	}
			
	public void commandAction(Command cmd, Displayable scr) 
	{
		if (cmd == defaultCommand) 
		{
			int selected = getSelectedIndex();
			if (selected >=0 && selected < this.size()) 
			{
				this.openSurah(getItemText(selected));
			}
		} else if (cmd==searchNoCommand) {
			midlet.bookmarkScreen.showInputForm("Cari No/Nama Surat", "Cari", "",1,1);
			midlet.navigateTo(midlet.bookmarkScreen);
		
		}else if (cmd==searchWordCommand) {
			   midlet.bookmarkScreen.showInputForm("Cari Kata dalam AlQuran", "Cari", "",1,2);
			   midlet.navigateTo(midlet.bookmarkScreen);
			
	
		} else if (cmd == backCommand) 
		{
			//go back to the main menu
			midlet.navigateTo(midlet.mainMenu);
		}
		
	}

/**
 * Returns the number of ayat in all surahs before the given zero-based index.
 */
public int getAyatOffset(int i) {
	// For i = 2 this adds 7 and 286, giving 293; for i = 0 it returns 0.
	int jumlah=0;
	for (int k=0;k<i;k++){
		jumlah = jumlah + Integer.parseInt((String)ayatCounts.elementAt(k));
	}
	return jumlah;
	
}
/**
 * @param selectedItem
 * return zero-based index of the surat, or 114 if it is not in the list
 */
public int indexOfSurah(String selectedItem) {

	int i=0;
	// The loop exits with i still 114 when nothing matches, and openSurah then uses that value.
	for (i=0;i<114;i++){
		if (surahNames[i].equals(selectedItem)) break;		
	}
	return i;
}
/**
 * Return page on which the ayat with the given running number is,
 * at 100 ayat per page
 * @param total
 * @return
 */
public int pageForAyat(int total) {
	if (total ==0) return 1;
	// Integer division puts ayat 1 to 100 on page 1 and 101 to 200 on page 2. For ayat 1 of surah
	// 3, offset 293 plus 1 gives (294-1)/100+1 = 3.
	int jml = (total -1)/100;
	
	System.out.println(" total "+total + " mod "+jml);
	return jml+1; 
}
/**
 * Search surah by number or by part of its name
 */
	public void searchSurah(String searchString) 
	{
		int Nosurat =0;
		boolean noresult = true;
		try
		{
			System.out.println("Nosurat - "+searchString);
			
			// A non-numeric string makes parseInt throw, which sends control to the name search in
			// the catch block.
			Nosurat = Integer.parseInt(searchString.trim());
						System.out.println("Nosurat"+Nosurat);
			// A valid number replaces the list with that single surah; an out-of-range one shows
			// an alert and leaves the list as it was.
			if ((Nosurat  <=114) && (Nosurat >=1))
			{	
				if (noresult) 
				{
					noresult = false;
					this.clearItems();
				}
					this.addMenuItem(surahNames[Nosurat -1], null,AppConstants.MENU_ITEM_STYLE);
					this.getItem(this.size()-1).setOffImage(closeIcon);
					this.getItem(this.size()-1).setOnImage(closeIcon);
					
			}else
			{
				midlet.showAlert("Salah Input", AlertType.ERROR, "No surat harus >=1 dan <=114");
			}	
		} catch(Exception e)
		{
			// not a number: search by name
			for (int i=0;i< 114;i++)
			{
				// Case-insensitive substring match against the whole entry. The list is cleared
				// only when the first match is found, so it keeps its earlier contents if nothing
				// matches.
				if (surahNames[i].toLowerCase().indexOf(searchString.toLowerCase()) >=0)
				{
					if (noresult) 
					{
						noresult = false;
						this.clearItems();
					}
						this.addMenuItem(surahNames[i], null,AppConstants.MENU_ITEM_STYLE);
						this.getItem(this.size()-1).setOffImage(closeIcon);
						this.getItem(this.size()-1).setOnImage(closeIcon);
					
				}
			}
		}
		// The screen is shown again only when at least one entry was added.
		if(noresult ==false) //there is a result
		{
			midlet.navigateTo(this);
		}	
	}
	
	
	void openSurah(String selectedItem) 
	{
		// The running number of ayat 1 is the offset of all earlier surahs plus 1, which selects
		// its page.
		int offset = getAyatOffset(indexOfSurah(selectedItem)) + 1;
		//Start from 1
		midlet.playVerse(pageForAyat(offset), this.indexOfSurah(selectedItem)+1, 1);
		midlet.verseScreen.returnScreen = this;
	}
	/**
	 * Any change of the selected item opens that surah, the same action as the default command.
	 */
	public void onChanged(Item selectedItem) {
		int selected = this.getSelectedIndex();
		if (selected >=0 && selected < this.size()) 
		{
			this.openSurah(getItemText(selected));
		}
	}

}
