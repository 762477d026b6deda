/*
 * Defines string constants naming the folders of the learning content, one per topic and, for most
 * topics, a second "_With_Object" variant; each constant begins with the shared root
 * "Kids_Elearning/" and ends with a slash, so appending a file name directly gives a path inside
 * that folder. All constants are public static final and the class holds no state, so they can be
 * read from anywhere without creating an instance. Constant names and folder strings are spelled
 * identically, including the mixed casing of Vehicle_with_object and the singular
 * Bodypart_With_Object beside Bodyparts, so any code building or matching these paths must use
 * exactly these spellings.
 */
package com.lordevia.kidselearningproject;

public class GlobalData {
	public static final String Alphabet = "Kids_Elearning/Alphabet/";
	public static final String Alphabet_With_Object = "Kids_Elearning/Alphabet_With_Object/";
	public static final String Alphabet_Tracing = "Kids_Elearning/Alphabet_Tracing/";	
	public static final String Day = "Kids_Elearning/Day/";
	public static final String Day_With_Object = "Kids_Elearning/Day_With_Object/";
	public static final String Month = "Kids_Elearning/Month/";
	public static final String Month_With_Object = "Kids_Elearning/Month_With_Object/";
	public static final String Vehicle = "Kids_Elearning/Vehicle/";
	public static final String Vehicle_with_object = "Kids_Elearning/Vehicle_with_object/";
	public static final String Animal = "Kids_Elearning/Animal/";
	public static final String Bird = "Kids_Elearning/Bird/";
	public static final String Bird_With_Object = "Kids_Elearning/Bird_With_Object/";
	public static final String Flower = "Kids_Elearning/Flower/";
	public static final String Flower_With_Object = "Kids_Elearning/Flower_With_Object/";
	public static final String Fruit = "Kids_Elearning/Fruit/";
	public static final String Fruit_With_Object = "Kids_Elearning/Fruit_With_Object/";
	public static final String Vegetable = "Kids_Elearning/Vegetable/";
	public static final String Vegetable_With_Object = "Kids_Elearning/Vegetable_With_Object/";
	public static final String Bodyparts = "Kids_Elearning/Bodyparts/";
	public static final String Bodypart_With_Object = "Kids_Elearning/Bodypart_With_Object/";
	public static final String Season = "Kids_Elearning/Season/";
	public static final String Season_With_Object = "Kids_Elearning/Season_With_Object/";
	public static final String Color = "Kids_Elearning/Color/";
	public static final String Color_With_Object = "Kids_Elearning/Color_With_Object/"; 
	public static final String Shape = "Kids_Elearning/Shape/"; 
	public static final String Number = "Kids_Elearning/Number/"; 
	public static final String Number_With_Object = "Kids_Elearning/Number_With_Object/"; 
	public static final String Shape_With_Object = "Kids_Elearning/Shape_With_Object/";
	public static final String Maths = "Kids_Elearning/Maths/";
	public static final String Icon = "Kids_Elearning/Icon/";
	public static final String Country = "Kids_Elearning/Country/";
	public static final String Country_With_Object = "Kids_Elearning/Country_With_Object/";
	public static final String Puzzle = "Kids_Elearning/Puzzle/";	
}
