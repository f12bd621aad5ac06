/*
 * Holds one Minonix row; isfav is 0 when not a favourite, otherwise the time it was marked.
 */
package com.minonix.database;

public class MinoNix {
	public String id, name, desc,type="", short_desc="", place="";
	public long isfav;
	
	public MinoNix(){
		
	}
	
	public MinoNix(String id, String name,String short_desc, String desc, long isfav){
		this.id=id;
		this.name=name;
		this.short_desc=short_desc;
		this.desc=desc;
		this.isfav=isfav;
	
	}

}
