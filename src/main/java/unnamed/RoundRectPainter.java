/*
 * Fills a rectangle in one colour with rounded top corners and square bottom corners.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundRectPainter extends Painter {
        private int color, arcWidth, arcHeight;

        public RoundRectPainter(int color, int arcW, int arcH) {
            this.color = color;
            arcWidth = arcW;
            arcHeight = arcH;
        }

        public void paintShape(int x, int y, int width, int height, Graphics g) {
            g.setColor(color);
            g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
            // square off the lower half
            int y1 = y + height / 2;
            // For height 21 this gives y1 = y + 10 and y2 = 11, so the fill is 12 pixels tall; for
            // height 20 it gives y1 = y + 10 and a fill 11 pixels tall.
            int y2 = ((height & 1) == 1) ? (height / 2 + 1) : height / 2;
            g.fillRect(x, y1, width, y2 + 1);
        }

        /**
         * Leaves color and both arcs at 0, so shapes are drawn black with square corners.
         */
        public RoundRectPainter() {
        }
    }
