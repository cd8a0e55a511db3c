package com.melrinor.phoneshot;

/*
 * 
 * This class is used to create an Android Device object. These objects are saved in the list "devices" in MainActivity. 
 * 
 * 
 */

public class AndroidDevice {

	/**
	 * imgPath and imgPathRot are drawable resource names, not file paths. model holds the
	 * Build.MODEL strings that select this device in getDevice().
	 */
	String name, imgPath, imgPathRot, model[];
	int fixedX, fixedY, resWidth, resHeight;

	public AndroidDevice(String name, String model[], int x, int y, String image, int resW, int resH) {
		this.name = name;
		this.model = model;
		this.fixedX = x;
		this.fixedY = y;
		this.imgPath = image;
		// For example, "iphone_4" gives "iphone_4_rot". setImgPath() does not update this field.
		this.imgPathRot = image + "_rot"; // rotated image has _rot in the file name
		this.resWidth = resW;
		this.resHeight = resH;
	}
	
	protected String getName() {
		return this.name;
	}
	protected String[] getModel() {
		return this.model;
	}
	protected int getFixedX() {
		return this.fixedX;
	}
	protected int getFixedY() {
		return this.fixedY;
	}
	protected String getImgPath() {
		return this.imgPath;
	}
	protected String getImgPathRot() {
		return this.imgPathRot;
	}
	protected int getResWidth() {
		return this.resWidth;
	}
	protected int getResHeight() {
		return this.resHeight;
	}
	protected void setImgPath(String val) {
		this.imgPath = val;
	}
	

}
