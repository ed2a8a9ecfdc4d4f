/*
 * Holds one image loaded from a resource path. load returns 0 on success, or -1 on IOException,
 * leaving image as it was; the size getters need a loaded image.
 */
package hunter;

import java.io.IOException;

import javax.microedition.lcdui.Image;

class SpriteImage
{
	public Image image = null;
	
	public SpriteImage()
	{
	}
	
	public int load(String fileName)
	{
		try
		{
			this.image = Image.createImage(fileName);
		}
		catch (IOException e)
		{
			return -1;
		}
		
		return 0;
	}
	
	public void unload()
	{
		this.image = null;
	}
	
	public int getWidth()
	{
		return image.getWidth();
	}
	
	public int getHeight()
	{
		return image.getHeight();
	}
}
