/*
 * network.exe: reads network.txt (processor count, then topology: 0 STAR, 1 RING, 2 HYBRID) and,
 * for HYBRID, writes hybrid.txt (processors, links, then "from:to" a line) for NetworkGraph.
 * The processors are numbered as NetworkGraph lays them out: 1, then pairs, then one more when
 * the count is even. Processor 1 is a hub linked to the second row; the two of a pair are
 * linked to each other and each to the one in its own column of the next pair; a last lone
 * processor is linked to both above it.
 */
#include <stdio.h>
#include <stdlib.h>

int main(void)
{
    int procs = 0, type = 0, n = 0, a, *from, *to;
    FILE *f = fopen("network.txt", "r");
    if (!f || fscanf(f, "%d %d", &procs, &type) != 2) {
        fprintf(stderr, "network.txt: processor count and topology expected\n");
        return 1;
    }
    fclose(f);
    if (type != 2)
        return 0;

    from = malloc((2 * procs + 1) * sizeof *from);
    to = malloc((2 * procs + 1) * sizeof *to);
#define LINK(x, y) (from[n] = (x), to[n++] = (y))
    if (procs >= 2)
        LINK(1, 2);
    if (procs >= 3)
        LINK(1, 3);
    for (a = 2; a + 1 <= procs; a += 2) {
        LINK(a, a + 1);
        if (a + 3 <= procs) {
            LINK(a, a + 2);
            LINK(a + 1, a + 3);
        }
    }
    if (procs % 2 == 0 && procs >= 4) {
        LINK(procs - 2, procs);
        LINK(procs - 1, procs);
    }

    f = fopen("hybrid.txt", "w");
    if (!f) {
        perror("hybrid.txt");
        return 1;
    }
    fprintf(f, "%d\n%d\n", procs, n);
    for (a = 0; a < n; a++)
        fprintf(f, "%d:%d\n", from[a], to[a]);
    fclose(f);
    return 0;
}
