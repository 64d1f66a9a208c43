/*
 * Shows Quran verse lines read from index CSV resources in the jar, decodes them, and offers verse
 * navigation, reference search, bookmarking and a scrolling title. openSurah, searchFile and
 * runSearch each pick a file from a page number, read it with readResource, split it into lines
 * and match raw lines against markers encoded by TextLoader.encodeText with the same encrypted
 * flag. The navigation methods work out a new page and verse and pass them to midlet.playVerse.
 * Search runs in order: parseQuery fills the static queries, runSearch fills resultLines, then
 * showResults lists them. A thread started by the constructor scrolls titleText whenever it is
 * non-empty.
 */
package unnamed;

import app.TarjamahMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Screen for reading Quranic text.
 */
public class QuranReader extends MenuScreen implements Runnable , CommandListener {

    /**
     * Priorities 1 to 8 order these entries in the device menu; commandAction compares commands by
     * identity, except those labelled "Ya" and "Tidak", which are not among these fields and are
     * matched by label.
     */
    private Command cmdNextPage = new Command("Halaman Berikutnya", Command.SCREEN, 1);
    private Command cmdPrevPage = new Command("Halaman Sebelumnya", Command.SCREEN, 2);
    private Command cmdBookmark = new Command("Simpan di Bookmark", Command.SCREEN, 6);
    private Command cmdFirstVerse = new Command("Ke Ayat Terawal", Command.SCREEN, 3);
    private Command cmdLastVerse = new Command("Ke Ayat Terakhir", Command.SCREEN, 4);
    private Command cmdSearch = new Command("Cari Ayat No", Command.SCREEN, 5);
    private Command cmdSmsVerse = new Command("SMS Ayat ini", Command.SCREEN, 7);
    private Command cmdBack = new Command("Kembali", Command.BACK, 8);
    private TarjamahMidlet midlet;
    public Displayable returnScreen;
    /**
     * Static and shared by all instances: each file load sets it from the file number, and the
     * encode and decode calls that follow that load read it.
     */
    public static boolean encrypted=true;
    /**
     * Filled by parseQuery with one SurahQuery per distinct surah string and read by runSearch;
     * being static, a new parse replaces the queries for every instance.
     */
    public static Vector queries = new Vector();
    /**
     * currentIdx is the number of the index file openSurah reads; selectedVerse is the verse
     * openSurah tries to highlight after loading.
     */
    public int currentIdx=0,surahNo=1,selectedVerse=1;
    /**
     * Verse numbers of the first and last loaded lines of the current surah; prevVerse steps back
     * from firstVerse and nextVerse steps forward from lastVerse.
     */
    int firstVerse=0,lastVerse=0;
    /**
     * Search hits, each stored as a surah name, a space and the decoded line.
     */
    public Vector resultLines = new Vector();
    /**
     * While true, the verse navigation methods do nothing and addBookmark stores every listed line
     * instead of the selected one; the Back command clears it.
     */
    public boolean showingResults = false;
    /**
     * Holds the bookmark title between the overwrite question and the "Ya" or "Tidak" answer.
     */
    private String pendingBookmarkTitle = "";
    public String titleText="";
    private int scrollOffset=0;
    /**
     * Static, so every instance shares one scroll clock.
     */
    private static long lastScrollTime=System.currentTimeMillis();
    private ProgressItem titleTicker;
    public QuranReader(TarjamahMidlet midlet, Displayable returnScreen) {
        super("Surat", 1, AppConstants.TITLE_STYLE);
        titleTicker=new ProgressItem("",null,3,null,AppConstants.PROGRESS_STYLE);
        this.midlet = midlet;
        this.returnScreen = returnScreen;
        setCommandListener(this);
        addCommand(cmdNextPage);
        addCommand(cmdPrevPage);
        addCommand(cmdBack);
        addCommand(cmdFirstVerse);
        addCommand(cmdLastVerse);
        addCommand(cmdSearch);
        addCommand(cmdBookmark);
        addCommand(cmdSmsVerse);
        // The ticker thread starts before the constructor returns and never ends; it only reads
        // titleText, scrollOffset and the shared clock.
        new Thread(this).start();
    }

    /**
     * Loads a text resource from the application's jar.
     */
    public String readResource(String filename) {
       InputStream inputStream = null;
        try {
            inputStream = midlet.getClass().getResourceAsStream(filename);

            DataInputStream in = new DataInputStream(inputStream);
            boolean isEof = false;
            byte[] buffer = new byte[228];
            String content = null;
            StringBuffer fileBuffer = new StringBuffer();
            long curTime=System.currentTimeMillis();

            while(isEof == false) {
                int bytesRead = in.read(buffer);
            // read returns -1 only at end of stream; a read of 0 bytes appends an empty string and
            // the loop goes on.
            if (bytesRead >= 0) {
                    content = "";
                    // A short read converts only the bytesRead bytes that were filled; a full read
                    // converts the whole buffer.
                    if(bytesRead<buffer.length) {
                        content = new String(buffer, 0, bytesRead, "ISO-8859-1");
                        System.out.println(bytesRead+" "+content.length()+" "+content);
                    }
                    else content = new String(buffer, "ISO-8859-1");

                    fileBuffer.append(content);
                } else {
                    isEof = true;
                }
            }
            System.out.println("loading in "+(System.currentTimeMillis()-curTime)+" secs");
            return fileBuffer.toString();
        } catch (IOException e) {
            System.out.println("Error loading resources: " + e);
            return null;
        }finally{
            // Runs on success and on failure, so the stream is closed on both paths.
            try {inputStream.close();}
            catch (IOException ex) {}
        }
    }

    

    /**
     * Returns the text value associated with an item.
     */
    public String getVerseText(int index) {
        return getItem(index).getText();
    }

    /**
     * Opens a surah and prepares the display list for text lines.
     */
    public void openSurah(String surahName) {
        // The list is cleared first, so the lines loaded here replace the previous page or search
        // results.
        clearItems();
        titleText="";
        // showResults removed the paging commands; a surah pages again.
        addCommand(cmdNextPage);
        addCommand(cmdPrevPage);
        setTitle(surahName);
        String idxStr = "";
        try {
            String extensi=".enc";
            // index files above 10 are encrypted, except the even-numbered ones up to 38
            if (currentIdx>10 && (currentIdx>38 || currentIdx%2!=0)) {
                encrypted=true;
            } else {
                encrypted=false;
                extensi="";
            }
                // With currentIdx 12 (even and not above 38) this reads "/idx12.csv"; with 11 it
                // reads "/idx11.enc.csv".
                idxStr=readResource("/idx"+currentIdx+extensi+".csv");
            
        } catch (Exception e) {e.printStackTrace();    }
 
        // Splits on the CR and LF characters, so CRLF line ends give no empty tokens.
        CharTokenizer tokens = new CharTokenizer(idxStr, "\r\n");
        String token = "";
        int count=0;
        int total=tokens.countTokens();
        while (tokens.hasMoreTokens()) {
            
            token = tokens.nextToken();
            // count counts only kept lines while total counts every line: 10 kept lines out of 40
            // show 10*100/40 = 25 percent.
            midlet.waitScreen.progressPercent=((count*100)/total);
            // The surah marker is encoded the same way as the file, so it can be found in the raw
            // line before decoding. The trailing dot keeps surah 2 from matching "[21.".
            String temp=TextLoader.encodeText("["+surahNo+".",encrypted);
            if (token.indexOf(temp) >= 0) {
                token = TextLoader.decodeText(token,encrypted);
                if(count==0){
                   
                    // The verse number is read between the first "." and the first "]": "[2.255]
                    // ..." gives 255.
                    firstVerse=Integer.parseInt(token.substring(token.indexOf(".")+1,token.indexOf("]")));

                    System.out.println("awal "+firstVerse+" "+token);
                }
                if (token.indexOf("\r\n")>=0) token = token.substring(0,token.indexOf(23));
                addMenuItem(token, null, AppConstants.ITEM_STYLE);
                getItem(size()-1).setOffImage(null);
                getItem(size()-1).setOnImage(null);
                // Updated for every kept line, so after the loop it holds the number of the last
                // one.
                lastVerse=Integer.parseInt(token.substring(token.indexOf(".")+1,token.indexOf("]")));
                count++;
            }
        }

        // select the requested verse once, when more than one verse was loaded
        for (int i = 0; i < (size() - 1); i++) {
            // With firstVerse 5, selectedVerse 8 and 10 items, item 3 is selected; with
            // selectedVerse 20 the last item is selected.
            if ((selectedVerse - firstVerse) >= 0) {
                if ((selectedVerse - firstVerse) >= size()){
                    selectItem(size()-1, true);
                }
                else selectItem(selectedVerse - firstVerse, true);
            } else {
                selectItem(0, true);
                selectedVerse=firstVerse;
                firstVerse=0;
            }
           // Reads the verse number of the line that was just selected, in the same "[s.v]" form.
           int no=Integer.parseInt(getVerseText(getSelectedIndex()).substring(getVerseText(getSelectedIndex()).indexOf(".")+1,getVerseText(getSelectedIndex()).indexOf("]")));
            // If the selected line is past the requested verse, the selection moves back one item;
            // if that index would be negative, the first item is chosen and both selectedVerse and
            // firstVerse become the old firstVerse plus one.
            if(selectedVerse<no){
                if ((selectedVerse - firstVerse-1) >= 0){
                    selectItem(selectedVerse-firstVerse-1, true);

                }

                else{
                    selectItem(0, true);
                    selectedVerse=firstVerse+1;
                    firstVerse=selectedVerse;
                }
               
            }
            break;
        }
        // The wait screen showed progress during loading; this hands the display to this screen
        // once the list is ready.
        midlet.waitScreen.setDisplay(this);
    }

    /**
     * Searches one index file for a space-separated list of keywords. Each keyword is lowercased
     * and encoded, then looked for in the lowercased raw line. A line is added once however many
     * keywords it holds.
     */
    public void searchFile(String text, int noFile) {
        String txt = text.toLowerCase();
        String[] keywords = TextLoader.splitString(txt, " ");
        String keyword ="";
        System.out.println("file idx ke "+noFile);
        String idxStr="";
        try {
            String idx = "/idx" + noFile;
            String extensi=".enc";
            if (noFile>10 && (noFile>38 || noFile%2!=0)) {
                encrypted=true;
            } else {
                encrypted=false;
                extensi="";
            }
            idxStr=readResource(idx + extensi + ".csv");
        } catch (Exception e) {e.printStackTrace();System.out.println("e"+e);    }

        CharTokenizer tokens = new CharTokenizer(idxStr, "\r\n");
        String token = "";
        while (tokens.hasMoreTokens()) {
            token = tokens.nextToken();
            if (token.indexOf("\r\n")>=0) {
                    token = token.substring(0,token.indexOf(23));
                }

            int found=0;
            for (int i = 0; i < keywords.length; i++) {
                keyword=keywords[i];
                if(token.toLowerCase().indexOf(TextLoader.encodeText(keyword,encrypted))>=0){
                    found++;
                    System.out.println("found "+token);
                }
            }
            if (found>0) {
                    token = TextLoader.decodeText(token,encrypted);
                    // "[2.255]" gives "2.255", and the next line cuts it down to the surah number
                    // "2".
                    String nosurat=token.substring(1,token.indexOf("]"));
                    nosurat=nosurat.substring(0,nosurat.indexOf("."));

                    nosurat=midlet.indexScreen.getSurahName(Integer.parseInt(nosurat)).trim();
                    System.out.println(nosurat);
                    // These two cuts keep the text between the first and the last space of the
                    // surah name, so "x Name y" becomes "Name".
                    nosurat=nosurat.substring(nosurat.indexOf(" ")+1);
                    System.out.println(nosurat);
                    nosurat=nosurat.substring(0,nosurat.lastIndexOf(' '));
                    System.out.println(nosurat);
                    token=nosurat+" "+token;
                    resultLines.addElement(token);
                    // The status text shows the running hit count while the search goes on.
                    midlet.searchBox.statusText=resultLines.size()+" ayat ";
            }
        }
    }
    /**
     * Linear scan comparing surah strings exactly; returns the first matching position, or -1 when
     * there is none.
     */
    public int indexOfSurah(String nosurat){
        int found=-1;
        boolean isFound=false;
        for(int i=0;i<queries.size() && !isFound;i++){
            if(((SurahQuery)queries.elementAt(i)).surah.equals(nosurat)) {
                isFound=true;
                found=i;
            }
        }
        return found;
    }
    /**
     * Parses comma-separated references of the form "qs.S:V". "QS.2:255,qs.3:18" is lowercased,
     * yields surah "2" verse "255", leaves "qs.3:18", then yields "3" and "18" and leaves "". Each
     * "qs." must be followed by a colon, and a surah seen again gets the verse added to its
     * existing SurahQuery.
     */
    public void parseQuery(String text){
        queries.removeAllElements();
        String query=text.toLowerCase();
        String nosurat="",noayat="";
        int count=0;
        while(query.indexOf("qs.")>=0){
            String temp=query.substring(query.indexOf("qs."));
            nosurat=query.substring(query.indexOf("qs.")+"qs.".length());
            nosurat=nosurat.substring(0,nosurat.indexOf(":"));
            noayat=temp.substring(temp.indexOf(":")+1);
            System.out.println("noSurat "+nosurat);
            if(noayat.indexOf(",")>=0) noayat= noayat.substring(0,noayat.indexOf(","));
            System.out.println("noAyat "+noayat);
            count=indexOfSurah(nosurat);
         if(count>=0){
             ((SurahQuery)queries.elementAt(count)).addVerse(noayat);
         }
         else {
             SurahQuery surahQuery=new SurahQuery(nosurat);
             surahQuery.addVerse(noayat);
             queries.addElement(surahQuery);
         }
         // Everything up to and including the first comma is dropped; without a comma the loop
         // ends.
         if(query.indexOf(",")>=0){
         query=query.substring(query.indexOf(",")+1);
         }
         else query="";
         System.out.println("all string next "+query);
        }
       System.out.println("jml surat ditemukan "+queries.size());
    }
    /**
     * For each SurahQuery, opens the file that holds its first verse and scans its lines once.
     * Verses are matched in list order, so they must appear in the file in that order. Each hit
     * goes to resultLines as name plus decoded line.
     */
    public void runSearch(){
        resultLines.removeAllElements();
        String idxStr="";

        for(int j=0;j<queries.size();j++){

            // Progress is computed before query j is searched, so it runs from 0 and never reaches
            // 100 in this loop.
            midlet.waitScreen.setProgress(((j*100)/queries.size()));
            int nosurat=Integer.parseInt(((SurahQuery)queries.elementAt(j)).surah);
            int noayat=Integer.parseInt((String)((SurahQuery)queries.elementAt(j)).getVerses().elementAt(0));
            // The page number is looked up from the surah's verse offset plus the verse number.
            int idxsearch=midlet.indexScreen.pageForAyat(midlet.indexScreen.getAyatOffset(nosurat-1)+noayat);
            System.out.println("try search "+nosurat+":"+noayat);
            boolean isLast=false;
            // For this one page and verse pair the file number is moved to 20.
            if(idxsearch==21&&noayat==101) {
                idxsearch=20;
                isLast=true;
            }
            int noFile=idxsearch;
            System.out.println("file idx ke "+noFile);
            idxStr="";
            try {
            String idx = "/idx" + noFile;
            String extensi=".enc";
            if (noFile>10 && (noFile>38 || noFile%2!=0)) {
                encrypted=true;
            } else {
                encrypted=false;
                extensi="";
            }
            idxStr=readResource(idx + extensi + ".csv");
            } catch (Exception e) {e.printStackTrace();System.out.println("e"+e);    }

            CharTokenizer tokens = new CharTokenizer(idxStr, "\r\n");
            String token = "";
            int count=0;
            boolean isFound=false;
            // The scan stops at the end of the file or once every wanted verse of this query has
            // been found.
            while (tokens.hasMoreTokens() && !isFound){
                 token = tokens.nextToken();
                 if (token.indexOf("\r\n")>=0) {
                    token = token.substring(0,token.indexOf(23));
                }
                 // count indexes the next wanted verse, so a match on "[s.v]" moves the search on
                 // to the following one.
                 String str="["+nosurat+"."+((SurahQuery)queries.elementAt(j)).getVerses().elementAt(count)+"]";
                 if(token.indexOf(TextLoader.encodeText(str,encrypted))>=0){
                     count++;
                     System.out.println("Str surat ayat "+str);
                 System.out.println("FOUND");
                 if(((SurahQuery)queries.elementAt(j)).getVerses().size()==count) isFound=true;
                   token = TextLoader.decodeText(token,encrypted);
                   String nosur=token.substring(1,token.indexOf("]"));
                    nosur=nosur.substring(0,nosur.indexOf("."));

                    nosur=midlet.indexScreen.getSurahName(Integer.parseInt(nosur)).trim();
                    System.out.println(nosur);
                    nosur=nosur.substring(nosur.indexOf(" ")+1);
                    System.out.println(nosur);
                    nosur=nosur.substring(0,nosur.lastIndexOf(' '));
                    System.out.println(nosur);
                     token=nosur+" "+token;
                   resultLines.addElement(token);
                    midlet.searchBox.statusText=resultLines.size()+" ayat ";

                 }


            }

        }
    }
     /**
      * Replaces the list with the numbered hits, "1. ...", "2. ..."; the paging commands are
      * removed here and openSurah adds them back.
      */
     public void showResults() {
        clearItems();

        removeCommand(cmdNextPage);
        removeCommand(cmdPrevPage);
        for (int i = 0; i < resultLines.size(); i++) {
            
            addMenuItem((i+1)+". "+resultLines.elementAt(i), null, AppConstants.ITEM_STYLE);
            getItem(size()-1).setOffImage(null);
            getItem(size()-1).setOnImage(null);

        }
        // The title is built only when none is set, so a title given earlier is kept.
        if(titleText.equals(""))titleText=midlet.searchBox.statusText+" tentang "+midlet.searchBox.searchWord;
        midlet.showScreen(this);
        showingResults = true;
    }
    /**
     * Moves to the next verse in sequence.
     */
    public void nextVerse() {
        if (!showingResults) if(!(currentIdx>63)) {

            System.out.println("Jumlah ayat surat ke- "+surahNo+" "+midlet.indexScreen.getAyatCount(surahNo));
            if(lastVerse<midlet.indexScreen.getAyatCount(surahNo)){
                lastVerse++;
                currentIdx=midlet.indexScreen.pageForAyat(midlet.indexScreen.getAyatOffset((surahNo-1))+lastVerse);

            } else {
                // When surahNo is not below 114 and the surah has no further verse, nothing
                // changes and playVerse is called with the same values.
                if(surahNo<114) {
                    surahNo++;
                    lastVerse=1;
                     currentIdx=midlet.indexScreen.pageForAyat(midlet.indexScreen.getAyatOffset((surahNo-1))+lastVerse);
                }
            }
            midlet.playVerse(currentIdx, surahNo, lastVerse);

        }
    }

    /**
     * Moves to the previous verse.
     */
    public void prevVerse() {
        if (!showingResults) {
            System.out.println(" start prev ");
            if(firstVerse>1){
               firstVerse--;
            } else {
                if(surahNo>1) {
                     surahNo--;
                     firstVerse=midlet.indexScreen.getAyatCount(surahNo);
                }
               
            }
            
            currentIdx=midlet.indexScreen.pageForAyat(midlet.indexScreen.getAyatOffset((surahNo-1))+firstVerse-2);
            // This page and verse pair is remapped to page 20, verse 1.
            if(currentIdx==21 && firstVerse==101) {
                currentIdx=20;
                firstVerse=1;
            }
            System.out.println("CurIDX"+currentIdx+" awal "+firstVerse);
            midlet.playVerse(currentIdx, surahNo, firstVerse);

        }
    }
    /**
     * Sets verse 1 of the current surah and plays the page that holds it.
     */
    public void firstVerse(){
         if (!showingResults) {
            firstVerse=1;
            currentIdx=midlet.indexScreen.pageForAyat(midlet.indexScreen.getAyatOffset((surahNo-1))+firstVerse);
            if(currentIdx==21 && firstVerse==101) {
               currentIdx=20;
               firstVerse=1;
            }
             midlet.playVerse(currentIdx, surahNo, firstVerse);
         }
    }
    /**
     * Plays the last verse of the current surah; surahs 54 and 15 use fixed pages 49 and 19 in
     * place of the looked-up page.
     */
    public void lastVerse(){
         if (!showingResults) {
             System.out.println("last "+midlet.indexScreen.getAyatOffset(surahNo));
             currentIdx=midlet.indexScreen.pageForAyat(midlet.indexScreen.getAyatOffset(surahNo-1)+midlet.indexScreen.getAyatCount(surahNo));
             if(surahNo==54){
                currentIdx=49;
             }
            if(surahNo==15){
                currentIdx=19;
            }
            midlet.playVerse(currentIdx, surahNo, midlet.indexScreen.getAyatCount(surahNo));
         }
    }


    /**
     * Adds selected verses to bookmarks, asking before overwriting an existing one.
     */
    public void addBookmark(String bookTitle) {
        String verseNo = "";
        int isMultiple = 0;
        String[] verses;
        if (!showingResults) {
           String theText= getVerseText(getSelectedIndex());
           theText=theText.substring(0,theText.indexOf("]")+1);
            theText=theText.substring(theText.indexOf("["));
            System.out.println("bookmark add "+theText);
             verseNo = theText;
             String[] versesTemp = {verseNo};
             verses=versesTemp;
        } else {
            String[] versesTemp = new String[size()];
            for (int i = 0; i < size(); i++) {
                String theText= getVerseText(i);
                theText=theText.substring(0,theText.indexOf("]")+1);
                // Worked: "1. Name [2.255] text" is cut to "[2.255]", becomes ".2:255]", then
                // "qs.2:255]", and the next two lines make it "qs.2:255".
                theText=theText.substring(theText.indexOf("[")).replace('.',':').replace('[','.');
                theText="qs"+theText;
                theText=theText.substring(0,theText.length()-1);
                System.out.println("temp No surat "+theText);
                versesTemp[i] = theText;
            }
            verses=versesTemp;
            isMultiple = 1;

        }
         if(!midlet.bookmarkList.hasBookmark(bookTitle))
        {
            System.out.println("Title "+titleText);
            midlet.bookmarkList.entries.addElement(new Bookmark(titleText, bookTitle, verses, isMultiple));
            midlet.bookmarkList.save();
            midlet.bookmarkList.reload();
           midlet.showAlertThen("Add Bookmark", AlertType.INFO, "Bookmark berhasil ditambahkan", this);
            pendingBookmarkTitle="";

        } else{
           pendingBookmarkTitle=bookTitle;
             midlet.showConfirm("Konfirmasi Simpan Bookmark", "Bookmark Sudah Ada,Apakah akan ditimpa saja ??", this);
        }
    }
    public void commandAction(Command c, Displayable s){
                if (c == cmdPrevPage) {
            prevVerse();
        } else if(c == cmdSmsVerse){
            midlet.openSmsForm(getItem(getSelectedIndex()).getText());
        }else  if (c == cmdFirstVerse) {
             // After the verse request, the selection is put on the first item of the current
             // list.
             firstVerse();
             selectItem(0, true);
        } else  if (c == cmdLastVerse) {
             lastVerse();
             selectItem(size()-1, true);
        }
        else  if (c == cmdSearch) {
            // Search and bookmark both reuse the bookmark screen's input form, with different
            // prompts and numeric arguments.
            midlet.bookmarkScreen.showInputForm("Cari dalam surat ini Ayat No","Cari","",0,3);
            midlet.navigateTo(midlet.bookmarkScreen);
        }
        else if (c == cmdNextPage) {
            nextVerse();
        } else if (c == cmdBack) {
            midlet.navigateTo(returnScreen);
            // Clearing the flag here lets the verse commands work the next time this screen shows
            // a surah.
            showingResults = false;
        } else if(c == cmdBookmark){
            midlet.bookmarkScreen.showInputForm("Bookmark Ayat ini","Judul Bookmark","",1,4);
            midlet.navigateTo(midlet.bookmarkScreen);
      } else if (c.getLabel().compareTo("Ya") == 0) {

            // overwrite the existing bookmark with the current verse(s): the old one goes, and
            // addBookmark saves the new one as it saves any other
            midlet.bookmarkList.entries.removeElementAt(midlet.bookmarkList.indexOf(pendingBookmarkTitle));
            addBookmark(pendingBookmarkTitle);

        } else if(c.getLabel().compareTo("Tidak") == 0){
            midlet.showScreen(this);
            // The user kept the existing bookmark, so the held title is dropped.
            pendingBookmarkTitle="";
        }
    }
    /**
     * Handles key presses for navigation through verses.
     */
    public boolean handleKey(int keyCode, int actionType) {

       if(getSelectedIndex()==size()-1){
           if (getGameAction(keyCode) == Canvas.DOWN) {
               System.out.println(" down ");
                nextVerse();
               scrollTo(0, true);
                selectItem(0, true);
                return true;
           }
       } else if(getSelectedIndex()==0){
            if (getGameAction(keyCode) == Canvas.UP) {
               System.out.println(" up ");
                prevVerse();
                selectItem(size()-1, true);
                scrollTo(size()-1, true);
                return true;
            }
        }
         return super.handleKey(keyCode, actionType);
    }
    public void paint(Graphics g){
        super.paint(g);
        // The ticker is drawn from x=40 over the title bar, after the screen has painted.
        if(!titleText.equals("")) titleTicker.paint(40,0,getWidth()-40,getHeight(),g);

    }
     /**
      * Loops for the life of the application, sleeping 1 ms per pass and yielding when there is no
      * title or when this screen is not displayed.
      */
     public void run(){
        while (true) {

            try {
               Thread.sleep(1);
          } catch (InterruptedException ie) { }
            if(!titleText.equals("")) {
               long curTime=System.currentTimeMillis();
                // scroll the title text by one character every 1.2 seconds
                if((curTime-lastScrollTime)>=1200){
                   System.out.println("masuk sini ");
                   // Shows a 20-char window. When fewer remain, the start of the title is appended
                   // after a space. For example, a 16-char title at offset 0 gives all 16 chars, a
                   // space and the first 4 chars again.
                   // The offset wraps to 0 only after it has passed the end, so one step shows an
                   // empty remainder. Checked before the substring, as a new title may be shorter.
                   if(scrollOffset>titleText.length()) scrollOffset=0;
                   String temp=titleText.substring(scrollOffset);
                   System.out.println("temp "+temp);
                   if(temp.length()>=20) temp=temp.substring(0,20);
                   else temp=temp+" "+titleText.substring(0,Math.min(titleText.length(),20-(temp.length())));
                   scrollOffset++;
                   lastScrollTime=curTime;
                   titleTicker.setText(temp);
                   // The normal title is cleared so that only the ticker text shows in the title
                   // bar.
                   setTitle("");
                }

          }else Thread.yield();
         if (MainCanvas.getCurrentDisplayable(midlet.display) != this) Thread.yield();
        }

    }

}
