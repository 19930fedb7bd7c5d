/*
 * Immutable record of a dish's five values, set once in the constructor. Title, ingredients,
 * instructions and image name each have a getter; id is stored but has none, so nothing outside
 * can read it.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

/** A dish of MonAnChoBeCon.json or MonBanhChoBeCon.json. */
public class Dish {
    private final int id;
    private final String title;
    private final String ingredients;
    private final String instructions;
    private final String imageName;

    public Dish(int id, String title, String ingredients, String instructions, String imageName) {
        this.id = id;
        this.title = title;
        this.ingredients = ingredients;
        this.instructions = instructions;
        this.imageName = imageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getImageName() {
        return imageName;
    }
}
