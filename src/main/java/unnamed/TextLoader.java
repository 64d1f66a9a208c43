package unnamed;

import app.TarjamahMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Resource loading and a byte-shift text encoding, both in ISO-8859-1.
 */
public class TextLoader {


	  /**
	   * Reads a resource of the MIDlet as ISO-8859-1 text.
	   * 
	   * @param midlet the MIDlet whose class loads the resource.
	   * @param resource the resource name.
	   * @return the text of the resource, null if an I/O error occurred.
	   */
	  public static String loadResource(TarjamahMidlet midlet, String resource) {
	    DataInputStream dis;
	    InputStream is = null;
	    try {
	      is = midlet.getClass().getResourceAsStream(resource);
	      dis = new DataInputStream(is);

	      boolean eof = false;
	    
	      // Each chunk is decoded on its own; ISO-8859-1 uses one byte per character, so a chunk
	      // edge never splits a character.
	      byte[] readBuf = new byte[228];
	      int numRead;
	     
	      StringBuffer s = new StringBuffer();
	      
	      long start = System.currentTimeMillis();

	      while (!eof) {
	          // read returns -1 at end of stream, which ends the loop.
	          numRead = dis.read(readBuf);
		        if (numRead >= 0) {
		        	String chunk="";
		        	// Only a short read decodes part of the buffer; a full read decodes all 228
		        	// bytes.
		        	if(numRead<readBuf.length){
		        		chunk = new String(readBuf,0,numRead,"ISO-8859-1");
		        	    System.out.println("" + numRead+" "+ chunk.length()+" "+chunk);
		        	}else{
		        		chunk = new String(readBuf, "ISO-8859-1");
		        	}
		        	
		        	s.append(chunk);
		        	
	        }else{
	        	eof = true;
	        }
	      }
	      
	      System.out.println("loading in "+ (System.currentTimeMillis() - start) + " secs");
	      return s.toString();

	    } catch (IOException exception) {
	      System.out.println("Error loading resources: " + exception);
	      return null;
	    }finally{
	    	try {
				is.close();
			} catch (IOException ignore) {
			}
	    }
	  }
	  
	/**
	 * Example: "a,,b" with "," gives "a", "", "b"; a trailing delimiter gives an empty last field,
	 * and a null or empty delim returns the whole string.
	 */
	public static String[] splitString(String string, String delim) {
		// Count the number of delim fields,
		// including consecutive ones. (Always #delim + 1).
		int length = string.length();
		int delimLength;
		if (delim == null || (delimLength = delim.length()) == 0) {
			return new String[] { string };
		}
		int count = 0;
		// Advancing by delimLength counts non-overlapping matches, the same ones the fill loop
		// cuts at.
		for (int i = 0; (i = string.indexOf(delim, i)) != -1; i += delimLength) {
			count++;
		}
		count++;

		// Allocate the array of the Strings of the correct size
		String[] array = new String[count];

		// and fill it
		count = 0;
		int i = 0;
		for (int j; (j = string.indexOf(delim, i)) != -1; i = j
				+ delimLength) {
			array[count++] = string.substring(i, j);
		}
		array[count] = string.substring(i, length);
		return array;
	}//end of splitString

	  
	  /**
	   * Adds 19 to every byte; with encoded false the input is returned unchanged.
	   */
	  public static String encodeText(String input, boolean encoded) {
	    if (!encoded) {
	      return input;
	    }
	    
	    byte[] byteText = null;
	    
	    try {
			byteText = input.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {}
		
		for (int i = 0; i < byteText.length; ++i) {
			// Bytes above 236 overflow past 255 and wrap: 240 + 19 = 259 becomes 3.
			if((byteText[i] & 0xFF)>236)
				System.out.println(" great than 255");
			// Reversible by decodeText for characters up to U+00FF; others become '?' in getBytes.
			byteText[i] += 19;
		}
		try {
			input = new String(byteText,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {}
	    
	    return input;
	  }
	  
	  /**
	   * Subtracts 19 from every byte, undoing encodeText.
	   */
	  public static String decodeText(String input, boolean encoded) {
	    if (!encoded) {
	      return input;
	    }
	    
	    byte[] byteText = null;
	    
	    try {
			byteText = input.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		for (int i = 0; i < byteText.length; ++i) {
			// Wraps back too: 3 - 19 = -16, which is 240 unsigned.
			byteText[i] -= 19;
		}
		try {
			input = new String(byteText,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {}
	    
	    return input;
	  }

}
