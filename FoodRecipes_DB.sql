-- The prefilled database that SqliteManager copies on first start; rebuild it with
--   rm -f src/main/assets/FoodRecipes_DB && sqlite3 src/main/assets/FoodRecipes_DB < FoodRecipes_DB.sql
-- Tables as the DbTbl*.createTable methods make them. Category 3 is in Configs.lockCategories.
PRAGMA user_version = 1;
create table TBL_CATEGORY ( ID integer, NAME text, IMAGE text );
create table TBL_RECIPE ( CATEGORY_ID integer, ID integer, MYORDER integer, NAME text, IMAGE text, NOTES text, PRETIME text, SERVING text, TOTALTIME text, LIKED integer, ADDEDTOLIST integer );
create table TBL_INGREDIENT ( RECIPEID integer, MYORDER integer, ADDEDTOLIST integer, NAME text );
create table TBL_DIRECTION ( RECIPEID integer, MYORDER integer, DES text );
create table TBL_SHOPPING_LIST ( CHECKED integer, RECIPE_ID integer, NAME text, RECIPE_NAME text, SHOPPING_ORDER numeric );

insert into TBL_CATEGORY values
 (1, 'Breakfast', 'cat_breakfast'),
 (2, 'Soups', 'cat_soups'),
 (3, 'Desserts', 'cat_desserts');

insert into TBL_RECIPE values
 (1, 1, 1, 'Fluffy Pancakes', 'pancakes', '', '10 mins', '4', '25 mins', 0, 0),
 (1, 2, 2, 'Cheese Omelette', 'omelette', '', '5 mins', '1', '12 mins', 0, 0),
 (1, 3, 3, 'Overnight Oats', 'oats', '', '5 mins', '2', '8 hrs', 0, 0),
 (2, 4, 4, 'Tomato Soup', 'tomato_soup', '', '15 mins', '4', '45 mins', 0, 0),
 (2, 5, 5, 'Chicken Noodle Soup', 'chicken_soup', '', '20 mins', '6', '1 hr', 0, 0),
 (3, 6, 6, 'Chocolate Brownies', 'brownies', '', '15 mins', '16', '50 mins', 0, 0),
 (3, 7, 7, 'Apple Pie', 'apple_pie', '', '30 mins', '8', '1 hr 30 mins', 0, 0),
 (3, 8, 8, 'Lemon Cheesecake', 'cheesecake', '', '25 mins', '10', '5 hrs', 0, 0),
 (3, 9, 9, 'Banana Bread', 'banana_bread', '', '15 mins', '10', '1 hr 15 mins', 0, 0);

insert into TBL_INGREDIENT values
 (1, 1, 0, '1 1/2 cups flour'), (1, 2, 0, '1 1/4 cups milk'), (1, 3, 0, '1 egg'), (1, 4, 0, '2 tbsp sugar'),
 (2, 1, 0, '3 eggs'), (2, 2, 0, '1/2 cup grated cheese'), (2, 3, 0, '1 tbsp butter'),
 (3, 1, 0, '1 cup rolled oats'), (3, 2, 0, '1 cup milk'), (3, 3, 0, '1 tbsp honey'),
 (4, 1, 0, '1 kg tomatoes'), (4, 2, 0, '1 onion'), (4, 3, 0, '2 cups vegetable stock'),
 (5, 1, 0, '500 g chicken breast'), (5, 2, 0, '200 g egg noodles'), (5, 3, 0, '2 carrots'), (5, 4, 0, '8 cups chicken stock'),
 (6, 1, 0, '200 g dark chocolate'), (6, 2, 0, '150 g butter'), (6, 3, 0, '3 eggs'),
 (7, 1, 0, '6 apples'), (7, 2, 0, '2 pie crusts'), (7, 3, 0, '3/4 cup sugar'),
 (8, 1, 0, '500 g cream cheese'), (8, 2, 0, '2 lemons'), (8, 3, 0, '200 g biscuits'),
 (9, 1, 0, '3 ripe bananas'), (9, 2, 0, '2 cups flour'), (9, 3, 0, '1/2 cup brown sugar');

insert into TBL_DIRECTION values
 (1, 1, 'Whisk the flour, sugar, milk and egg into a smooth batter.'), (1, 2, 'Cook ladlefuls in a hot buttered pan until golden on both sides.'),
 (2, 1, 'Beat the eggs and pour them into the melted butter.'), (2, 2, 'Add the cheese, fold the omelette and serve.'),
 (3, 1, 'Stir the oats, milk and honey together in a jar.'), (3, 2, 'Leave in the fridge overnight.'),
 (4, 1, 'Soften the chopped onion, then add the tomatoes and stock.'), (4, 2, 'Simmer for 30 minutes and blend until smooth.'),
 (5, 1, 'Simmer the chicken and carrots in the stock for 30 minutes.'), (5, 2, 'Shred the chicken, add the noodles and cook 8 minutes more.'),
 (6, 1, 'Melt the chocolate with the butter and beat in the eggs.'), (6, 2, 'Bake at 180 C for 30 minutes and cut into squares.'),
 (7, 1, 'Slice the apples and toss them with the sugar.'), (7, 2, 'Fill the crust, cover it and bake at 200 C for 50 minutes.'),
 (8, 1, 'Press the crushed biscuits into a tin.'), (8, 2, 'Beat the cream cheese with lemon juice, spread it on and chill.'),
 (9, 1, 'Mash the bananas and mix in the flour and sugar.'), (9, 2, 'Bake in a loaf tin at 175 C for 1 hour.');
