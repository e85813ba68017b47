/*
 * fft.exe: the FFT task graph of n points (a power of two). The recursive-call tree of 2n-1
 * tasks on log2(n)+1 levels, then log2(n) butterfly levels of n tasks, task j of butterfly level
 * l depending on tasks j and j XOR 2^(l-1) of the level before it.
 */
#include "tgg.h"

int main(void)
{
    int n, width, prev, cur, j, l;
    read_args(0);
    n = tasks;

    /* The tree: each task has an edge to its two children. */
    prev = add_level(1);
    for (width = 2; width <= n; width *= 2) {
        cur = add_level(width);
        for (j = 0; j < width; j++)
            add_edge(prev + j / 2, cur + j);
        prev = cur;
    }
    /* The butterflies, prev being the first task of the level before. */
    for (l = 1; (1 << l) <= n; l++) {
        cur = add_level(n);
        for (j = 0; j < n; j++) {
            add_edge(prev + j, cur + j);
            add_edge(prev + (j ^ (1 << (l - 1))), cur + j);
        }
        prev = cur;
    }
    write_outputs();
    return 0;
}
