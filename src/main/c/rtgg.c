/*
 * rtgg.exe: a random task graph of v tasks on h = (int)|sqrt(v)/a| levels, a being the shape.
 * Every task below the first level has a parent in the level just above it; some random extra
 * edges run from lower levels to higher ones.
 */
#include "tgg.h"

int main(void)
{
    int h, i, t, *count, *first;
    read_args(1);
    /* GUIDesign has checked that 3 < h < v, with the shape as a float. */
    h = (int) fabs(sqrt(tasks) / shape);

    /* At least one task a level; the rest are spread at random. */
    count = malloc(h * sizeof *count);
    first = malloc(h * sizeof *first);
    for (i = 0; i < h; i++)
        count[i] = 1;
    for (t = h; t < tasks; t++)
        count[rand() % h]++;
    for (i = 0; i < h; i++)
        first[i] = add_level(count[i]);

    for (i = 1; i < h; i++)
        for (t = first[i]; t < first[i] + count[i]; t++) {
            int e = nedges, l, extra;
            add_edge(first[i - 1] + rand() % count[i - 1], t);
            /* An extra parent from any level above, unless t has it already. */
            l = rand() % i;
            extra = first[l] + rand() % count[l];
            if (rand() % 2 && from[e] != extra)
                add_edge(extra, t);
        }
    write_outputs();
    return 0;
}
